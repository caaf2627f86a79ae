package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.solvomex.ADDisplay;
import com.solvomex.KuBanner;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import kuserver.KuAdServer;
import unnamed.AdSessionState;
import unnamed.BaseScene;
import unnamed.SceneAdNotifier;

@RunWith(RobolectricTestRunner.class)
public class KuBannerTest {
	/**
	 * An address on the registry host that banner() puts in the session, so it acts as an ad
	 * fetched earlier.
	 */
	private static final String CACHED = "http://register.example/banner?cached";
	private static KuAdServer server;
	private final List<String> told = new ArrayList<>();
	private Activity app;

	@BeforeClass
	public static void startServer() throws Exception {
		// One server serves the whole class and is stopped after the last test.
		server = new KuAdServer(KuAdServer.REGISTER_URL);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void clearSession() {
		// The session state is static, so each test starts with no cached address and no command
		// queue.
		AdSessionState.requestUrl = "";
		AdSessionState.adQueue = null;
		app = Robolectric.setupActivity(Activity.class);
	}

	private SceneAdNotifier recorder() {
		// Both callbacks are overridden to record, in order, what the banner reports.
		return new SceneAdNotifier(null) {
			public void notifyAdReceived() {
				told.add("received");
			}

			public void notifyAdFailed() {
				told.add("failed");
			}
		};
	}

	/** A banner set up with a cached ad of the given age. */
	private KuBanner banner(long ageMillis) {
		AdSessionState.requestUrl = CACHED;
		// The cached ad gets an age of ageMillis. For example, 29 * 60000 is 29 minutes.
		AdSessionState.lastFetchTime = System.currentTimeMillis() - ageMillis;
		KuBanner banner = new KuBanner(app);
		banner.setkuADListener(recorder());
		banner.setAPID("app2");
		// Lets the banner's main-thread setup finish before the test reads what it loaded.
		shadowOf(Looper.getMainLooper()).idle();
		return banner;
	}

	private String pref(String key) {
		// Appending "" turns a missing key into "null", which the tests compare against.
		return app.getSharedPreferences("kuad_register", 0).getAll().get(key) + "";
	}

	@Test
	public void theBannerRegistersLoadsFromTheGivenServerAndTellsTheScene() throws Exception {
		GameHost host = new GameHost();
		KuBanner banner = new KuBanner(host.activity);
		((ViewGroup) host.activity.getGameView().getParent()).addView(banner);
		host.activity.setCurrentScene(new BaseScene(host.activity) {
			public void onReceiveAd() {
				told.add("scene told");
			}
		});
		banner.setkuADListener(new SceneAdNotifier(host.activity));
		banner.setAPID("app1");
		// KuPage follows the registration's redirects. The final address carries the #|ENABLE|
		// command.
		assertEquals("http://register.example/ad?apid=app1#|ENABLE|", KuPage.load(banner, null));
		SharedPreferences p = host.activity.getSharedPreferences("kuad_register", 0);
		assertEquals("http://register.example/banner", p.getString("server_url", ""));
		assertEquals(3, p.getInt("retry", 0));
		assertEquals("http://register.example/ad?crazy=1&apid=app1", p.getString("askCrazyAdUrl", ""));
		String did = p.getString("did", "");
		assertTrue(did, did.startsWith("D"));
		// The banner address carries uuid, apid, os=1 and the did stored by registration.
		assertTrue(shadowOf(banner).getLastLoadedUrl(), shadowOf(banner).getLastLoadedUrl()
				.startsWith("http://register.example/banner?uuid=") && AdSessionState.requestUrl.contains("&apid=app1&os=1&did=" + did + "&"));
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(List.of("scene told"), told);
	}

	@Test
	public void aPageErrorOrAnOldPlatformTellsTheListenerTheAdFailed() {
		KuBanner banner = banner(0);
		WebViewClient client = shadowOf(banner).getWebViewClient();
		client.onReceivedError(banner, -2, "no host", CACHED);
		// After an error, a finished page is not shown, so the banner stays GONE.
		client.onPageFinished(banner, CACHED + "#|ENABLE|");
		assertEquals(View.GONE, banner.getVisibility());
		String sdk = Build.VERSION.SDK;
		// SDK is a String field. Setting it to "4" makes an old platform, and the finally restores
		// it for later tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "4");
		try {
			banner = banner(0);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", sdk);
		}
		// On that platform the banner loads DISABLE instead of an ad. Each failure is reported
		// once, so there are two.
		assertEquals("http://cmd://|DISABLE|", shadowOf(banner).getLastLoadedUrl());
		assertEquals(List.of("failed", "failed"), told);
	}

	@Test
	public void aCachedAdIsShownForHalfAnHourThenTheBannerRegistersAgain() throws Exception {
		// 29 minutes is inside the half hour, so the cached address loads and nothing registers;
		// server_url then reads "null".
		KuBanner banner = banner(29 * 60000);
		assertEquals(CACHED, shadowOf(banner).getLastLoadedUrl());
		assertEquals("null", pref("server_url"));
		// 31 minutes is past the half hour, so the banner registers again.
		banner = banner(31 * 60000);
		assertEquals("http://register.example/ad?apid=app2#|ENABLE|", KuPage.load(banner, null));
		assertEquals(AdSessionState.requestUrl, shadowOf(banner).getLastLoadedUrl());
		assertEquals("http://register.example/banner", pref("server_url"));
		assertEquals(List.of("received"), told);
	}

	@Test
	public void bannerCommandsStartTheirIntentsDialogAndAdScreen() throws Exception {
		KuBanner banner = banner(0);
		WebViewClient client = shadowOf(banner).getWebViewClient();
		// Each row pairs a command with the action and data it starts. The ad-screen commands set
		// neither, so they read "null null".
		String[][] cases = {
				{ "cmd://|LINK|http://x.example/", "android.intent.action.VIEW http://x.example/" },
				{ "cmd://|VIDEO|http://x.example/v.mp4", "android.intent.action.VIEW http://x.example/v.mp4" },
				{ "cmd://|TEL|123", "android.intent.action.DIAL tel:123" },
				{ "cmd://|SMS|123|hi%20you", "android.intent.action.SENDTO smsto:123" },
				{ "cmd://|EMAIL|a@b.example|Hi|Text", "android.intent.action.CHOOSER null" },
				{ "cmd://|SHOW_KUAD|http://register.example/ad", "null null" },
				{ "cmd://|SHOW_CAD|5|http://register.example/ad", "null null" } };
		for (String[] c : cases) {
			assertTrue(c[0], client.shouldOverrideUrlLoading(banner, c[0]));
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(c[1], started.getAction() + " " + started.getDataString());
			// Only ad-screen intents have a component, and they must open ADDisplay with the
			// command's address.
			if (started.getComponent() != null) {
				assertEquals(ADDisplay.class.getName(), started.getComponent().getClassName());
				assertEquals("http://register.example/ad", started.getStringExtra("path"));
			}
		}
		assertTrue(client.shouldOverrideUrlLoading(banner, "cmd://|ALERT|Hello%20you|Text"));
		assertEquals("Hello you", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// COMB: the first command that runs is taken off the queue; the ad screen runs the rest.
		assertTrue(client.shouldOverrideUrlLoading(banner, "cmd://|COMB^cmd://|SHOW_KUAD|http://p.example/^cmd://|SHOW_TOOLBAR|"));
		assertEquals("http://p.example/", shadowOf(app).getNextStartedActivity().getStringExtra("path"));
		// The queue keeps the head and the commands after the one that ran.
		assertEquals(List.of("cmd://|COMB", "cmd://|SHOW_TOOLBAR|"), AdSessionState.adQueue);
		// DISABLE is not handled here, so it returns false.
		assertFalse(client.shouldOverrideUrlLoading(banner, "cmd://|DISABLE|"));
		// REG: registers again and loads the new banner.
		client.shouldOverrideUrlLoading(banner, "cmd://|REG|");
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals("http://register.example/ad?apid=app2#|ENABLE|", KuPage.load(banner, CACHED));
		assertEquals("http://register.example/banner", pref("server_url"));
		// REG re-registers without starting an activity.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void commandsSplitAtEachBarKeepingEmptyParts() {
		KuBanner banner = banner(0);
		WebViewClient client = shadowOf(banner).getWebViewClient();
		// An empty part between bars stays empty, so no subject is set, and the body is
		// URL-decoded.
		assertTrue(client.shouldOverrideUrlLoading(banner, "cmd://|EMAIL|a@b.example||Body%21"));
		Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(null, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body!", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(client.shouldOverrideUrlLoading(banner, "http://x.example/go?cmd://|TEL|123|"));
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		// A command without its fields is not handled.
		assertFalse(client.shouldOverrideUrlLoading(banner, "cmd://|SMS"));
	}
}
