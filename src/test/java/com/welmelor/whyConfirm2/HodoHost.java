package com.welmelor.whyConfirm2;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alteto.BaseWebView;
import com.alteto.HodoADView;

import hodoserver.HodoAdServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.HodoAdConfig;
import unnamed.SceneAdNotifier2;

/**
 * The Hodo banner as an app uses it, with the parts played that Robolectric leaves out: the ad
 * server (the stand-in, in-process) and the WebView loading a posted banner page. Used by the
 * tests and the start command's "ad hodo".
 */
final class HodoHost {
	/**
	 * The server listens on the default port for xmlUrl's scheme (80 for http), so the fixed
	 * address the SDK uses reaches it.
	 */
	static void startServer() throws Exception {
		HodoAdServer.start(new URL(HodoAdConfig.xmlUrl).getDefaultPort());
	}

	/** The README's lines, then waits for the settings and the first banner post. */
	static HodoADView addBanner(Activity activity, SceneAdNotifier2 listener, String name) throws Exception {
		// The id is set before the view is created and loads, so any read of it during loadBanner
		// sees this value.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		HodoADView ad = new HodoADView(activity);
		((FrameLayout) activity.findViewById(android.R.id.content)).addView(ad);
		ad.setListener(listener);
		ad.loadBanner(name);
		// postData is null when no post was started. Otherwise it is joined for up to 10 s, so the
		// post is done before the looper is drained.
		if (ad.postData != null) {
			ad.postData.join(10000);
		}
		// Runs what the load queued on the main looper before the view is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return ad;
	}

	/** Calls a page command as the page does, through the view's client. */
	static boolean call(BaseWebView web, String command) {
		// The page sends commands as addresses under schemeUrl, and the client's override handler
		// is what runs them.
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HodoAdConfig.schemeUrl + command);
	}

	/**
	 * What the WebView does after postBanner: posts the data to bannerUrl, runs the page's opening
	 * call and tells the client that the page finished. Gives the page.
	 */
	static String loadPage(BaseWebView web, HodoADView ad) throws Exception {
		// Robolectric's WebView loads nothing, so the banner data is posted over HTTP here and the
		// reply is read as the page.
		HttpURLConnection connection = (HttpURLConnection) new URL(HodoAdConfig.bannerUrl).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(ad.postData.getPostString().getBytes(UTF_8));
		String page = new String(connection.getInputStream().readAllBytes(), UTF_8);
		// The opening call is the first single-quoted string that starts with setBannerType. If
		// there is none, no command runs.
		Matcher opening = Pattern.compile("'(setBannerType[^']*)'").matcher(page);
		if (opening.find()) {
			call(web, opening.group(1));
		}
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client is told the page finished only after the opening call. The looper is then
		// drained so what it queued runs.
		client.onPageFinished(web, HodoAdConfig.bannerUrl);
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	/** The start command's "ad hodo": a banner in the running game's layout, its first page loaded. */
	static String adHodo(GameHost host) {
		try {
			startServer();
			HodoADView ad = addBanner(host.activity, new SceneAdNotifier2(host.activity), "whyConfirm");
			String page = loadPage(HodoADView.getBannerView1(ad), ad);
			// "." does not cross line ends, so this drops each line from <script> onward, and
			// every tag.
			return "hodo banner shows \"" + page.replaceAll("<script>.*|<[^>]*>", "") + "\" (settings: " + HodoAdConfig.bannerUrl
					+ ", vid " + HodoAdConfig.vid + ")";
		} catch (Exception e) {
			// A failure becomes the printed line, so the start command keeps running.
			return "hodo banner failed: " + e;
		}
	}
}
