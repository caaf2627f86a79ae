/*
 * Fades the activity's current music in: every 0.1 second tick raises the volume by step until it
 * reaches 1. It then clamps the volume to 1, stops the timer, clears the activity's
 * mMusicFadeTimer and runs the callback if one was given.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * フェードイン音楽実行
 *
 */
public final class MusicFadeInEffect extends IntervalTimer {
	
	private final float step;
	private final Callback callback;
	private YoActivity activity;
	
	/**
	 * フェードイン音楽実行
	 * @param activity エンジン / Activity
	 * @param delay 実行時間
	 * @param step 実行のステップ
	 * @param callback ぬけるときにコアルバック
	 */
	public MusicFadeInEffect(final YoActivity activity, final float delay, final float step, final Callback callback) {
		super(0.1F);
		this.activity = activity;
		this.step = step;
		this.callback = callback;
	}
	
	@Override
	public final void onTick() {
		// For example, step 0.25 from volume 0 reaches 1 after four ticks, about 0.4 seconds.
		activity.mCurrnetMusic.setVolume(activity.mCurrnetMusic.getVolume() + step);
		if (activity.mCurrnetMusic.getVolume() >= 1) {
			// Clamping removes any overshoot when step does not land exactly on 1, as with 0.9 +
			// 0.3.
			activity.mCurrnetMusic.setVolume(1);
			unregister(true);
			activity.mMusicFadeTimer = null;
			if (callback != null) {
				callback.onCallback();
			}
		}
	}
}
