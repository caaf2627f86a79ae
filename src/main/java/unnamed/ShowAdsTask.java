/*
 * Runnable whose run calls showAds on the activity given at construction, so the call can be
 * posted to whatever thread or handler runs it.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * 広告表示をタスク
 *
 */
public final class ShowAdsTask implements Runnable {
	
	private YoActivity activity;
	
	/**
	 * 広告を表示するタスク
	 * @param activity エンジン / Activity
	 */
	public ShowAdsTask(final YoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.showAds();
	}
	
}
