/*
 * WebView client for TapForTapActivity. When the activity's HTML page or its URL finishes loading,
 * it asks the helper to fill in the screen size. It sends store links outside the WebView and
 * routes other links through the helper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tapfortap.TapForTapActivity;

public final class TapForTapWebViewClient extends WebViewClient {

	private TapForTapActivity activity;

	private TapForTapWebViewClient(TapForTapActivity activity) {
		this.activity = activity;
	}

	public TapForTapWebViewClient(TapForTapActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if (((this.activity.showsHtml()) && (url.equals("about:blank"))) || ((this.activity.getUrl() != null) && (this.activity.getUrl().equals(url)))) {
			if (this.activity.getHelper() != null) {
				this.activity.getHelper().fillScreenSize(this.activity);
			}
		}
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean internal = true;
		// Returning false loads the activity's own URL in the WebView, and store links open
		// outside and return true. Other URLs are consumed when the helper handles them; otherwise
		// the default decides.
		if (url.equals(this.activity.getUrl())) {
			internal = false;
		} else if ((url.startsWith("market://")) || (url.contains("play.google.com"))) {
			NetworkUtils.openUrl(this.activity, url);
		} else if (!this.activity.getHelper().handleUrl(url)) {
			internal = super.shouldOverrideUrlLoading(view, url);
		}

		return internal;
	}
}
