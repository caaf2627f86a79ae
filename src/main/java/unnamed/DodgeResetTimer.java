/*
 * Every 0.85 seconds clears both dodge flags on the manager, so DodgeEnemy can score or fail again
 * once per window.
 */
package unnamed;

import com.welmelor.whyConfirm2.PhyObjManager;

public final class DodgeResetTimer extends IntervalTimer {
	private PhyObjManager manager;
	
	public DodgeResetTimer(PhyObjManager physObjManager,
			float timeStep) {
		super(0.85F);
		manager = physObjManager;
	}

	 @Override
	   public final void onTick() {
		 manager.mShowDodge = false;
		 manager.mShowFailDodge = false;
	   }
}
