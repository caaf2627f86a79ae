/*
 * Timer callback for the logo scene, fired on each tick of the repeating timer set up in
 * LogoScene.loadScene. Ticks only count once the scene is ready. The logo sound plays on the
 * second counted tick. Once autoExit allows it and waitSeconds ticks have passed, it moves to the
 * next scene and tears the logo scene down.
 */
package unnamed;

import android.util.Log;

final class LogoUpdateHandler implements TimerCallback {
    final LogoScene logoScene;
    private int elapsedTicks;
    private boolean logoSoundPlayed;

    LogoUpdateHandler(final LogoScene logoScene) {
        this.logoScene = logoScene;
        elapsedTicks = 0;
        logoSoundPlayed = false;
    }

    @Override
    public final void onTick(final TimerHandler pTimerFrameHandler) {
        if (logoScene.ready) {
            elapsedTicks++;
            Log.i(logoScene.mTAG, "current time = " + Integer.toString(elapsedTicks));
            // logoSoundPlayed keeps the sound to a single play while the tick count keeps rising.
            if (elapsedTicks >= 2 && !logoSoundPlayed) {
                logoScene.mBaseActivity.getSound("Logo").play();
                logoSoundPlayed = true;
                Log.i("YoLogoScene", "Play Logo Sound");
            }

            // transitioned blocks a second switch; with waitSeconds at 5, the switch happens on
            // the fifth counted tick.
            if (!logoScene.transitioned && logoScene.autoExit && elapsedTicks >= logoScene.waitSeconds) {

                Log.e(logoScene.mTAG, "toScene!!");

                logoScene.transitioned = true;
                logoScene.logoSprite.setVisible(false);

                logoScene.toScene(logoScene.nextSceneName);

                // Removing the timer here means no more ticks arrive after the teardown below.
                logoScene.mEngine.unregisterUpdateHandler(pTimerFrameHandler);
                logoScene.progressBar.setProgress(100);
                logoScene.progressBar.detachSelf();
                logoScene.progressBar.setProgressListener(null);

                // The logo texture is freed now, and the rectangle is detached later on the UI
                // thread by LogoDetachRunnable.
                logoScene.mEngine.getTextureManager().unloadTextureAssets(logoScene.logoAtlas);

                logoScene.mBaseActivity.runOnUiThread(new LogoDetachRunnable(LogoUpdateHandler.this));

                logoScene.mScene.reset();
                logoScene.mScene.detachSelf();
            }
        }
    }
}
