package com.welmelor.whyConfirm2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plays the WebView's part for a Ku banner, as WebView runs no page here: waits (at most 5 s)
 * for the banner to load an address other than the given one, fetches it following the server's redirects, and tells the
 * banner's client that the page started and finished. Returns the page's final address, or null.
 */
public class KuPage {
	static String load(WebView view, String before) throws Exception {
		// String.valueOf lets a null "before" or a null last address compare as "null". The wait
		// is at most 100 × 50 ms = 5 s, draining the looper each time.
		for (int i = 0; i < 100 && String.valueOf(before).equals(String.valueOf(shadowOf(view).getLastLoadedUrl())); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String url = shadowOf(view).getLastLoadedUrl();
		if (String.valueOf(before).equals(String.valueOf(url))) {
			return null;
		}
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		// Reading the body makes the connection follow redirects, so getURL gives the final
		// address.
		page.getInputStream().readAllBytes();
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageStarted(view, url, null);
		// The finished call gets the address after redirects, while the started call gets the one
		// loaded.
		client.onPageFinished(view, page.getURL().toString());
		return page.getURL().toString();
	}
}
