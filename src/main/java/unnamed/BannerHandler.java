/*
 * Runs on the handler's looper and maps three message codes onto one banner. Code 9527 loads the
 * banner's URL if it has an accepted prefix, 9528 loads a disable command URL, and 9529 makes the
 * view visible.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.solvomex.KuBanner;

public final class BannerHandler extends Handler {
	private KuBanner banner;

	public BannerHandler(KuBanner banner) {
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {
		// load the banner URL
		if (msg.what == 9527) {
			try {
				// Clearing loadFailed lets BannerWebViewClient.onPageFinished show the banner
				// again. Setting checkNextPage makes the next onPageStarted run the loaded URL
				// once through the command checks.
				banner.loadFailed = false;
				banner.checkNextPage = true;
				String adUrl = KuBanner.getBannerUrl(banner);
				if (adUrl != null) {
					if (KuBanner.getBannerUrl(banner).length() > 1
							&& (KuBanner.getBannerUrl(banner).startsWith("http://")
									|| KuBanner.getBannerUrl(banner).startsWith("cmd"))) {
						String msgstr = "loadUrl:" + KuBanner.getBannerUrl(banner);
						if (AdSessionState.debug) {
							Log.w("kuAD", msgstr);
						}
						banner.loadUrl(KuBanner.getBannerUrl(banner));
					}
				} else {
					Logger.error("kuAD", "connectionUrl=" + adUrl);
				}
			} catch (Exception e) {
				Logger.error("kuAD", "SHOW_BANNER e:" + e);
			}
		// disable the banner
		} else if(msg.what == 9528) {
			banner.loadUrl("http://cmd://|DISABLE|");

		// make the banner visible
		} else if (msg.what == 9529) {
			banner.setVisibility(View.VISIBLE);
		}

		super.handleMessage(msg);
	}
}
