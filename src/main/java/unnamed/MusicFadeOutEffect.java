/*
 * Fades the activity's current music out: every 0.1 second tick lowers the volume by step until it
 * reaches 0. It then clamps the volume to 0, stops the timer, clears the activity's
 * mMusicFadeTimer and stops the music, and only after that runs the optional callback.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * 音楽がフェードアウトする効果
 *
 */
public final class MusicFadeOutEffect extends IntervalTimer {
	
	/**
	 * ステップ
	 */
	private final float step;
	
	/**
	 * コアルバックするメソッド
	 */
	private final Callback callback;
	private YoActivity activity;
	
	/**
	 * 音楽がフェードアウの効果
	 * @param activity エンジン / Activity
	 * @param delay 遅延時間
	 * @param step ステップ
	 * @param callback コアルバック
	 */
	public MusicFadeOutEffect(final YoActivity activity, final float delay, final float step, final Callback callback) {
		super(0.1F);
		this.activity = activity;
		this.step = step;
		this.callback = callback;
	}
	
	@Override
	public final void onTick() {
		// For example, step 0.2 from volume 1 reaches 0 after five ticks, about 0.5 seconds.
		activity.mCurrnetMusic.setVolume(activity.mCurrnetMusic.getVolume() - step);
		if (activity.mCurrnetMusic.getVolume() <= 0) {
			activity.mCurrnetMusic.setVolume(0);
			unregister(true);
			activity.mMusicFadeTimer = null;
			// Stopping the music before the callback means the callback already sees the music
			// stopped.
			activity.stopMusic();
			
			if (callback != null) {
				callback.onCallback();
			}
		}
	}
	
}
