package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvomex.KuBanner;

public final class BannerWebViewClient extends WebViewClient {
	private KuBanner banner;

	public BannerWebViewClient(KuBanner banner) {
		this.banner = banner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.debug("web", "onPageFinished");
		if (banner.loadFailed) {
			banner.setVisibility(View.GONE);
		} else {
			// A page that finishes without "|ENABLE|" in its URL leaves visibility as it was.
			if (url.indexOf("|ENABLE|") >= 0) {
				banner.setVisibility(View.VISIBLE);
				KuBanner.notifyAdLoaded(banner, "get banner");
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.debug("web", "onPageStarted url=" + url);

		// The queue is only created by the COMB branches, so it can still be null here.
		if (AdSessionState.adQueue != null) {
			AdSessionState.adQueue.removeAllElements();
		}

		// The flag is cleared right after, so later page starts skip the command checks until
		// BannerHandler sets it again.
		if (banner.checkNextPage) {
			shouldOverrideUrlLoading(view, url);
			banner.checkNextPage = false;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Logger.error("web", "onReceivedError description=" + description);
		banner.loadFailed = true;
		KuBanner.reportAdUnavailable(banner, description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		super.shouldOverrideUrlLoading(view, url);
		Logger.error("web", "shouldOverrideUrlLoading url=" + url);
		boolean handled = false;
		// The later branches read the URL from this buffer rather than from url.
		banner.buffer = new StringBuffer(url);

		if (url.indexOf("cmd://|REG") == 0 || url.indexOf("cmd//|REG") == 0) {
			Logger.debug("web", "get reg");
			banner.stopLoading();
			banner.setVisibility(View.GONE);
			KuBanner.resetRegistration(banner);
			KuBanner.requestRegistration(banner);
		} else if (url.indexOf("cmd://|DISABLE") >= 0
				|| url.indexOf("cmd//|DISABLE") >= 0) {
			Logger.debug("web", "DISABLE");
			banner.stopLoading();
		} else if (url.indexOf("cmd://|COMB") == 0) {
			Logger.debug("web", "COMB");

			AdSessionState.adQueue = AdUtils.split(
					banner.buffer.substring(banner.buffer.indexOf("cmd://"),
							banner.buffer.length()), "^");
			Logger.info("web", "comVec=" + AdSessionState.adQueue);
			if (AdSessionState.adQueue != null) {
				for (int c = 0; c < AdSessionState.adQueue.size(); c++) {
					Logger.info("web", "do comVec="
							+ AdSessionState.adQueue.elementAt(c));
					if (KuBanner.getCommandHandler(banner).handleCommand(
							AdSessionState.adQueue.elementAt(c))) {
						AdSessionState.adQueue.remove(c);
						handled = true;
						break;
					}
				}
			}
		} else if (url.indexOf("cmd//|COMB") == 0) {
			Logger.debug("web", "COMB");

			AdSessionState.adQueue = AdUtils.split(
					banner.buffer.substring(banner.buffer.indexOf("cmd//"),
							banner.buffer.length()), "^");
			Logger.info("web", "comVec=" + AdSessionState.adQueue);
			if (AdSessionState.adQueue != null) {
				for (int c = 0; c < AdSessionState.adQueue.size(); c++) {
					Logger.info("web", "do comVec="
							+ AdSessionState.adQueue.elementAt(c));
					if (KuBanner.getCommandHandler(banner).handleCommand(
							AdSessionState.adQueue.elementAt(c))) {
						AdSessionState.adQueue.remove(c);
						handled = true;
						break;
					}
				}
			}

		} else if (banner.buffer.indexOf("cmd://") == 0) {
			String cmdStr = banner.buffer.substring(
					banner.buffer.indexOf("cmd://"), banner.buffer.length());
			Logger.error("web", "cmdStr=" + cmdStr);
			handled = KuBanner.getCommandHandler(banner).handleCommand(cmdStr);
		} else if (banner.buffer.indexOf("cmd//") == 0) {
			String cmdStr = banner.buffer.substring(
					banner.buffer.indexOf("cmd//"), banner.buffer.length());
			Logger.error("web", "cmdStr=" + cmdStr);
			handled = KuBanner.getCommandHandler(banner).handleCommand(cmdStr);
		} 
		
		// True tells the WebView not to load the URL itself. False, including for ordinary links,
		// lets it load normally.
		return handled;
	}
}
