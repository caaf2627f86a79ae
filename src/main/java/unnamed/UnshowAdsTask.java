package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * 広告削除を実行
 *
 */
public final class UnshowAdsTask implements Runnable {
	
	private YoActivity activity;
	
	/**
	 *  広告削除を実行
	 * @param activity エンジン / Activity
	 */
	public UnshowAdsTask(final YoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Only calls unshowAds on the activity given at construction.
		activity.unshowAds();
	}
}
