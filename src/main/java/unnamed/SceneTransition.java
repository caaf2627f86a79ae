/*
 * One-shot timer that, on its only tick, sets the engine's scene to the target's EngineScene and
 * then unregisters itself.
 */
package unnamed;

final class SceneTransition extends IntervalTimer {
    private SceneEnterRunnable parent;
    private final BaseScene scene;

    SceneTransition(final SceneEnterRunnable enterRunnable, final float pInterval,
                    final boolean pFireExpired, final BaseScene scene) {
        // The interval is fixed at 0.12 seconds; the pInterval and pFireExpired arguments are not
        // passed on.
        super(0.12f, false);
        parent = enterRunnable;
        this.scene = scene;
    }

    @Override
    public final void onTick() {
        parent.currentScene.mEngine.setScene(this.scene.mScene);
        unregister(true);
    }
}
