/*
 * Logs each JavaScript alert with its page URL and message, then leaves the alert to the default
 * handling.
 */
package unnamed;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tapfortap.TapForTapActivity;

public final class JsAlertChromeClient extends WebChromeClient {

	private JsAlertChromeClient(TapForTapActivity activity) {
	}

	/**
	 * Public constructor used by callers; neither the byte nor the activity is kept.
	 */
	public JsAlertChromeClient(TapForTapActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		Log.d("com.tapfortap.TapForTapActivity", "JS alert from " + url + ": " + message);
		return super.onJsAlert(view, url, message, result);
	}
}
