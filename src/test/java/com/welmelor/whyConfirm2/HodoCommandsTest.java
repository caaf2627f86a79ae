package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.alteto.ADActivity;
import com.alteto.BaseWebView;
import com.alteto.HodoADView;
import com.alteto.SplashaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.HodoAdConfig;
import unnamed.VideoPool;

@RunWith(RobolectricTestRunner.class)
public class HodoCommandsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final HodoADView ad = new HodoADView(activity);
	private BaseWebView web;

	/**
	 * Runs one page command and returns what the page was sent back, as a javascript: URL.
	 */
	private String run(String command) {
		assertTrue(HodoHost.call(web, command));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(web).getLastLoadedUrl();
	}

	private Intent started() {
		// Each call takes the next started intent, or null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void pageCommandsDoWhatTheyAreWrittenToDo() throws Exception {
		((FrameLayout) activity.findViewById(android.R.id.content)).addView(ad);
		HodoADView.setupBanners(ad);
		web = HodoADView.getBannerView1(ad);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals("javascript:hodo.getDeviceSizeCallBackHandler('" + metrics.widthPixels + "," + metrics.heightPixels + "');",
				run("getDeviceSize"));
		// setVid changes the vid that getVid reports.
		run("setVid|v42");
		assertEquals("javascript:hodo.getVidCallBackHandler('v42');", run("getVid"));

		run("openAdView|http://hodosdk.hodomobile.com/landing.php");
		Intent landing = started();
		assertEquals(ADActivity.class.getName(), landing.getComponent().getClassName());
		assertEquals("landingpage", landing.getStringExtra("type"));

		// The 100 in this command reaches the splash screen as its height extra.
		run("openSplashAdView|http://hodosdk.hodomobile.com/splash|CENTER|BOTTOM|320|100|Y");
		Intent splash = started();
		assertEquals(SplashaActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals(100, splash.getIntExtra("height", 0));
		assertTrue(HodoAdConfig.splashOpen);
		// splashOpen is static, so it is reset before the next steps.
		HodoAdConfig.splashOpen = false;

		// Gives the media a one-second duration so the player can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		run("openVideoBanner|file:///ad.mp4|http://hodosdk.hodomobile.com/video-landing");
		// The video surface is added asynchronously, so the test waits for it to appear as the
		// third child.
		GameHost.until(() -> ad.getChildCount() >= 3);
		SurfaceView video = (SurfaceView) ad.getChildAt(2);
		// Robolectric creates no real surface, so the callbacks are called by hand.
		shadowOf(video).getFakeSurfaceHolder().getCallbacks().forEach(callback -> callback.surfaceCreated(null));
		assertTrue(VideoPool.player.isPlaying());
		assertEquals(View.GONE, web.getVisibility());
		video.performClick();
		assertEquals("http://hodosdk.hodomobile.com/video-landing", started().getStringExtra("path"));
		shadowOf(VideoPool.player).invokeCompletionListener();
		// Completion removes the video surface again.
		assertEquals(2, ad.getChildCount());

		run("disable");
		assertEquals(View.GONE, ad.getVisibility());
		assertTrue(ad.noAd);
		run("enable");
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void theBannerPageSplitsCommandsOnBarsAndDecodesEachTextOnce() {
		((FrameLayout) activity.findViewById(android.R.id.content)).addView(ad);
		HodoADView.setupBanners(ad);
		web = HodoADView.getBannerView1(ad);
		// Fields are split on "|" first, then each is decoded once: %2B gives "+", %25 gives "%".
		run("sms|0912345678|1%2B1");
		Intent sms = started();
		assertEquals("smsto:0912345678", sms.getDataString());
		assertEquals("1+1", sms.getStringExtra("sms_body"));
		run("sms|0912345678|50%25%20off");
		assertEquals("50% off", started().getStringExtra("sms_body"));
		// An empty field between two bars becomes an empty subject.
		run("email|ad@example.com||Hi%21");
		// The mail intent arrives wrapped inside another intent's EXTRA_INTENT.
		Intent email = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("ad@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hi!", email.getStringExtra(Intent.EXTRA_TEXT));
		run("phone");
		// phone without a number starts nothing.
		assertEquals(null, started());
	}
}
