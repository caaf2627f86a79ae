package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.welmelor.whyConfirm2.GameHost.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.tapfortap.AdView;
import com.tapfortap.TapForTapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import tapfortapserver.TapForTapServer;

@RunWith(RobolectricTestRunner.class)
public class TapForTapTest {
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		TapForTapServer.start();
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The cache and the check-in flag are static, so each test resets them.
		TapForTapCache.instance = new TapForTapCache(activity);
		TapForTapCore.checkInStarted = false;
	}

	@Test
	public void initializeRefusesBadKeysAndChecksInAGoodKeyOnce() {
		String before = TapForTapCore.getApiKey();
		// Three keys that initialize refuses, each with an alert.
		for (String key : new String[] { null, "YOUR API KEY", "an-old-app-id" }) {
			AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
			TapForTapCore.initialize(activity, key);
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			// A new dialog must appear for each key, not an earlier one found again.
			assertNotSame(last, alert);
			assertTrue(shadowOf(alert).getMessage().toString().contains("API key"));
			assertEquals(before, TapForTapCore.getApiKey());
			assertFalse(TapForTapCore.checkInStarted);
		}
		TapForTapCore.initialize(activity, "initializeKey");
		assertTrue(TapForTapCore.checkInStarted);
		// The check-in runs in the background; the test waits until it is done.
		until(() -> !TapForTapCore.checkInStarted);
		assertEquals("New App", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// A good key is remembered as initialized in the "tapfortap" preferences.
		assertTrue(activity.getSharedPreferences("tapfortap", 0).getBoolean(TapForTapCore.getInitializedKey(), false));
		TapForTapCore.initialize(activity, "initializeKey");
		// A key already initialized does not check in again.
		assertFalse(TapForTapCore.checkInStarted);
	}

	@Test
	public void onlyAReadReplyTrimsTheTimingsAndItsLinesGivePayloadAssetsOrTheReason() {
		ready("requestKey");
		NetworkUtils.getQueue().clear();
		Map timing = new HashMap();
		timing.put("name", "test");
		NetworkUtils.enqueue(timing);
		// Reset to 0 so the check-in's raise to 1 can be seen.
		TapForTapCache.instance.version = 0;

		// A failed request keeps the queued timing for a later send.
		assertEquals("network error", send("image/none")[1]);
		assertEquals(1, NetworkUtils.getQueue().size());

		// A check-in sends the queued timing and empties the queue.
		assertEquals("checked-in " + activity.getPackageName() + " (1 timings)", send("check-in")[0]);
		assertEquals(0, NetworkUtils.getQueue().size());
		assertEquals(1, TapForTapCache.instance.version);
		assertTrue(((String) TapForTapCache.instance.assets.get("app-wall")).contains("More apps for"));

		assertEquals("unknown request ad/none", send("ad/none")[1]);
	}

	@Test
	public void theWallOpensWithItsHtmlAndJsonAndItsLinksReportTheTapAndOpenTheAppPage() {
		ready("wallKey");
		AppWall wall = new AppWall(activity);
		wall.show();
		until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		String json = intent.getStringExtra("json");
		assertTrue(json, json.contains("\"impression_id\""));

		TapForTapActivity page = Robolectric.buildActivity(TapForTapActivity.class, intent).setup().get();
		WebView web = page.getWebView();
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("More apps for"));
		shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:fill(" + json + ","));
		// The link as the page's fill() writes it for the ad.
		String impression = json.replaceAll(".*\"impression_id\":\"(\\d+)\".*", "$1");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"tapfortap://pitch?impression_id=" + impression + "&json=" + Uri.encode(json)));
		// The server must record the tap for that impression.
		until(() -> TapForTapServer.taps.contains(impression));
		Intent app = shadowOf(page).getNextStartedActivity();
		assertTrue(app.getStringExtra("html").contains("An app for"));
		assertEquals(json, app.getStringExtra("json"));

		assertFalse(new AppWallCheck().isBackHandled());

		// Once the wall's ad is loaded, a second show still hands its json to the page.
		until(() -> wall.appWallAd != null);
		wall.show();
		assertNotNull(shadowOf(activity).getNextStartedActivity().getStringExtra("json"));
	}

	@Test
	public void aRequestBeforeInitializeGoesToItsCallersFailurePath() {
		ready("earlyKey");
		// Clearing the activity makes the SDK treat itself as not initialized.
		TapForTapCore.activity = null;
		AppWall wall = new AppWall(activity);
		wall.show();
		until(() -> !wall.loading);
		assertTrue(ShadowLog.getLogsForTag("com.tapfortap.AppWall").stream()
				.anyMatch(log -> log.msg.equals("Failed to show app wall: Tap for Tap is not initialized")));
	}

	@Test
	public void theBannerPutsItsFetchedImageOnItsAdAndReportsTheTimingsOrAFailedFetch() {
		ready("bannerKey");
		NetworkUtils.getQueue().clear();
		AdView banner = new AdView(activity);
		// Waits for the first ad's image, which is fetched off the main thread.
		until(() -> AdView.getAds(banner).get(0) != null && AdView.getAds(banner).get(0).image != null);
		assertEquals(320, AdView.getAds(banner).get(0).image.getWidth());
		Map timings = (Map) NetworkUtils.getQueue().get(0);
		assertEquals("banner", timings.get("name"));
		assertNotNull(timings.get("image_0_finish"));
		assertNotNull(timings.get("images_finish"));

		// An image that cannot be fetched must leave a failure on the banner.
		ImageCache.getInstance().get("https://api.tapfortap.com/v2/image/none.png", new ImageCallback(banner, 0));
		until(() -> "failed to fetch image".equals(banner.getFailure()));
	}

	private void ready(String key) {
		TapForTapCore.initialize(activity, key);
		until(() -> !TapForTapCore.checkInStarted);
	}

	/** Posts a request and returns its payload or its failure. */
	private static String[] send(String path) {
		// Written by the request's callbacks on another thread and polled by until; slot 0 is the
		// payload, slot 1 the failure.
		String[] result = new String[2];
		new RequestTask().execute(new ApiRequest[] { new ApiRequest(path, new ArrayList(), new AdListener2() {
			public void onSuccess(String payload, Map extras) {
				result[0] = payload;
			}

			public void onFailure(String message) {
				result[1] = message;
			}
		}) });
		until(() -> result[0] != null || result[1] != null);
		return result;
	}
}
