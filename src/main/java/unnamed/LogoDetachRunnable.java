/*
 * Removes the logo rectangle from the logo scene's EngineScene; LogoUpdateHandler posts it to the
 * UI thread when the logo scene exits.
 */
package unnamed;

final class LogoDetachRunnable implements Runnable {
    private LogoUpdateHandler handler;

    LogoDetachRunnable(final LogoUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.logoScene.mScene.detachChild(handler.logoScene.logoSprite);
    }
}
