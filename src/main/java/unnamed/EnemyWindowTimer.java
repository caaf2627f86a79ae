/*
 * Each tick before game over adds an enemy and, once window showing has started, picks which
 * question window to show.
 */
package unnamed;

import android.util.Log;

import com.welmelor.whyConfirm2.scene.GameScene;

public final class EnemyWindowTimer extends IntervalTimer { // 敵の出現と問いウィンドウの表示
	private GameScene scene;
	
	public EnemyWindowTimer(final GameScene scene, final float interval) {
		super(5f);
		this.scene = scene;
	}
	
	@Override
	public void onTick() { // overridden
		if (!scene.mGameOver) {
			scene.addEnemy();
			
			if (scene.mStartShowWindow) {
				// The first tick after mStartShowWindow only sets mAskGender; windows appear from
				// the next tick.
				if (!scene.mAskGender) {
					scene.mAskGender = true;
				} else {
					Log.e(scene.mTAG, "mStartShowWindow = " + scene.mStartShowWindow);
					// The SP window shows once, on the first tick with mTime at 58 or more.
					if (scene.mTime.get() >= 58 && !scene.mSPquestion) {
						scene.mWindowMgr.showSPWindow();
						scene.mSPquestion = true;
					} else {
						if (scene.mShowSP && !scene.mTakeOffClose) {
							if (RandomUtil.random(0, 2) == 0) {
								scene.mWindowMgr.showTakeOffClothWindow();
								scene.mTakeOffClose = true;
							} else
								scene._showWindow();
						} else
							scene._showWindow();
					}
				}
			}
		}
	}
}
