/*
 * When it fires before game over, it shows the gender confirmation window, sets mStartShowWindow
 * for EnemyWindowTimer and ends the normal game timer.
 */
package unnamed;

import android.util.Log;

import com.welmelor.whyConfirm2.scene.GameScene;

public final class GenderConfirmTimer extends IntervalTimer {
	private GameScene scene;
	
	public GenderConfirmTimer(final GameScene scene, final float interval, final boolean randomEvent) {
		super(20f, false);
		this.scene = scene;
	}
	
	@Override
	public void onTick() { // overridden
		if (!scene.mGameOver) {
			Log.e(scene.mTAG, "20 sec passed");
			
			scene.mWindowMgr.showGenderConfirmWindow();
			scene.mStartShowWindow = true;
			
			// mNormalGameTimer must be set whenever this fires; it is cleared here.
			scene.mNormalGameTimer.stop();
			scene.mNormalGameTimer = null;
		}
	}
	
}
