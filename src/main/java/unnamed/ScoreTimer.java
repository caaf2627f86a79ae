/*
 * Each tick before game over adds 1 to the elapsed time and 100 to the score and refreshes both
 * labels; after 3 ticks that is 3 and 300 more.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;

public final class ScoreTimer extends IntervalTimer {
	private GameScene scene;
	
	public ScoreTimer(final GameScene scene, final float interval) {
		super(1f);
		this.scene = scene;
	}

	@Override
	public void onTick() { // overridden
		if (!scene.mGameOver) {
			scene.mTime.add(1);
			scene.mTimeText.setText("時間: " + scene.mTime.get() + "秒");
			scene.mScore.add(100);
			scene.mScoreText.setText("分數: " + Long.toString(scene.mScore.get()) + "分");
		}
	}
	
}
