package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alteto.BaseWebView;

/**
 * Hands the page's hodoscheme URLs to the view's JsCommandParser and tells its listener when the
 * page has loaded or failed.
 */
public final class BannerWebViewClient2 extends WebViewClient
{
	private final BaseWebView webView;

	public BannerWebViewClient2(BaseWebView webView)
	{
		this.webView = webView;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Other URLs return false, so the WebView loads them itself.
		if (!url.startsWith(HodoAdConfig.schemeUrl))
			return false;
		AdLog.debug("cmd", "url=" + url);
		// The parser decodes the arguments that it reads encoded (sms and mail texts) itself.
		if (webView.controller != null)
			webView.controller.parseCommand(url.substring(HodoAdConfig.schemeUrl.length()));
		// Scheme URLs are always consumed, even when there is no controller to hand them to.
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		if (webView.bannerListener != null)
			webView.bannerListener.onLoaded();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		AdLog.warn("banner", "onReceivedError " + errorCode + " " + description);
		// The listener gets only the description, and the error code is only logged.
		if (webView.bannerListener != null)
			webView.bannerListener.onFailed(description);
	}
}
