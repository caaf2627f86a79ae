/*
 * Shakes the engine camera around the center it had when init ran. Every 0.05 second tick moves
 * the center by a random offset of up to range on each axis. Once the counted time passes
 * duration, the timer unregisters. onStop puts the camera back at the saved center and clears the
 * activity's mShakeCameraTimer.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * カメラシェイク
 *
 */
public final class ShakeCameraEffect extends IntervalTimer {
	
	private YoActivity activity;
	private final float durationParam;
	private final float rangeParam;
	private float duration;
	private float range;
	private float shakeElapsed;
	private float originX;
	private float originY;
	
	/**
	 * カメラシェイク
	 * @param activity エンジン / Activity
	 * @param delay 遅延時間
	 * @param duration 全体の実行時間
	 * @param range 振れ幅
	 */
	public ShakeCameraEffect(final YoActivity activity, final float delay, final float duration, final float range) {
		super(0.05F);
		
		this.activity = activity;
		this.durationParam = duration;
		this.rangeParam = range;
		// The timer's constructor ran init before these were set.
		init();
	}
	
	@Override
	public final void init() {
		duration = durationParam;
		range = rangeParam;
		shakeElapsed = 0;
		
		originX = YoActivity.CAMERA.getCenterX();
		originY = YoActivity.CAMERA.getCenterY();
	}

	@Override
	public final void onTick() {
		
		// Time advances in fixed 0.05 steps that match the tick interval, so duration 0.3 allows
		// about six shaken ticks before the check stops the effect.
		shakeElapsed += 0.05F;
		if (shakeElapsed > duration) {
			unregister(true);
			return;
		}
		
		// The sign and the magnitude are drawn separately, so each axis offset lies between -range
		// and range around the saved origin, never around the last shaken position.
		int plusX = -1, plusY = -1;
		if (Math.random() >= 0.5) {
			plusX = 1;
		}
		if (Math.random() >= 0.5) {
			plusY = 1;
		}
		
		YoActivity.CAMERA.setCenter((float)(originX + Math.random() * range * plusX),
				(float)(originY + Math.random() * range * plusY));
	}
	
	@Override
	public final void onStop() {
		YoActivity.CAMERA.setCenter(originX, originY);
		activity.mShakeCameraTimer = null;
	}
}
