/*
 * Stand-in for the Tap for Tap SDK's web activity (an ad service, not rebuilt): an Android
 * Activity showing in a WebView either the html it is given (the app wall, an app page; extras
 * "html", "json" and "helper-class", the WebActionHelper that handles its tapfortap:// links) or a
 * page by its "url" extra. Links go through TapForTapWebViewClient. Has the members the SDK's
 * classes call, under the names they call.
 */
package com.tapfortap;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.JsAlertChromeClient;
import unnamed.TapForTapWebViewClient;
import unnamed.WebActionHelper;

public class TapForTapActivity extends Activity {
	private WebView webView;
	private WebActionHelper helper;
	private String url;
	private String json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		json = getIntent().getStringExtra("json");
		String helperClass = getIntent().getStringExtra("helper-class");
		try {
			helper = (WebActionHelper) Class.forName(helperClass != null ? helperClass : WebActionHelper.class.getName())
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("helper-class " + helperClass, e);
		}
		helper.setActivity(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new TapForTapWebViewClient(this, (byte) 0));
		webView.setWebChromeClient(new JsAlertChromeClient(this, (byte) 0));
		setContentView(webView);
		if (url != null) {
			webView.loadUrl(url);
		} else {
			webView.loadDataWithBaseURL("about:blank", getIntent().getStringExtra("html"), "text/html", "UTF-8", null);
		}
	}

	/** The page's own url, or null when it shows html. */
	public String getUrl() {
		return url;
	}

	/** Whether it shows html (loaded as about:blank). */
	public boolean showsHtml() {
		return url == null;
	}

	/** The ad's json, handed to the page's fill(). */
	public String getJson() {
		return json;
	}

	public WebView getWebView() {
		return webView;
	}

	public WebActionHelper getHelper() {
		return helper;
	}
}
