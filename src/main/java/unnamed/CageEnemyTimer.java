/*
 * Timer whose every tick adds a cage enemy to the game scene, skipped while an ad is visible.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;

public final class CageEnemyTimer extends IntervalTimer {
	private GameScene scene;
	
	public CageEnemyTimer(final GameScene scene, final float interval) {
		super(1f);
		this.scene = scene;
	}

	@Override
	public void onTick() { // overridden
		if (!scene.mIsAdVisible)
			scene.addCageEnemy();
	}
	
}
