package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alteto.BaseWebView;
import com.alteto.HodoADView;
import com.alteto.SplashaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.HodoAdConfig;
import unnamed.VideoPool;

@RunWith(RobolectricTestRunner.class)
public class HodoSplashTest {
	/**
	 * The extras say what the splash shows: the type, the page address, the x and y alignment, and
	 * the width and height (-1 for content size).
	 */
	private static SplashaActivity open(String x, String y, int width, int height) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashaActivity.class).putExtra("type", "banner")
				.putExtra("path", "http://hodosdk.hodomobile.com/splash").putExtra("x", x).putExtra("y", y)
				.putExtra("width", width).putExtra("height", height);
		return Robolectric.buildActivity(SplashaActivity.class, intent).setup().get();
	}

	private static ViewGroup root(Activity activity) {
		// The activity's layout is the first child of the content frame, and the banner is that
		// layout's first child.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void theSplashBannerOpensWhereItsExtrasSayAndCloses() {
		// bannerWidth must be computed before the splash opens, because the expected sizes below
		// are derived from it.
		HodoAdConfig.computeBannerSize(RuntimeEnvironment.getApplication());
		HodoAdConfig.splashOpen = true;
		SplashaActivity tapped = open("RIGHT", "BOTTOM", 320, 100);
		BaseWebView banner = (BaseWebView) root(tapped).getChildAt(0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(HodoAdConfig.bannerWidth, params.width);
		// The height keeps the extras' 320:100 shape in integer maths. For example, a bannerWidth
		// of 960 gives 300.
		assertEquals(HodoAdConfig.bannerWidth * 100 / 320, params.height);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals("http://hodosdk.hodomobile.com/splash", shadowOf(banner).getLastLoadedUrl());
		// A tap on the layout finishes the splash and clears splashOpen.
		root(tapped).performClick();
		assertTrue(tapped.isFinishing());
		assertFalse(HodoAdConfig.splashOpen);

		SplashaActivity failed = open("LEFT", "TOP", 320, 50);
		BaseWebView failing = (BaseWebView) root(failed).getChildAt(0);
		// -2 is WebViewClient.ERROR_HOST_LOOKUP. A load error on its own finishes the splash.
		shadowOf(failing).getWebViewClient().onReceivedError(failing, -2, "no host", "http://hodosdk.hodomobile.com/splash");
		assertTrue(failed.isFinishing());

		// While splashOpen is set, showBanner on a new view finishes the splash that is open.
		HodoAdConfig.splashOpen = true;
		SplashaActivity shown = open("CENTER", "CENTER", 320, 50);
		HodoADView ad = new HodoADView(shown);
		HodoADView.setupBanners(ad);
		ad.showBanner();
		assertTrue(shown.isFinishing());

		// -1 asks for the content's size, whatever the screen's density.
		RuntimeEnvironment.setQualifiers("xxhdpi");
		// The size is recomputed because the qualifiers changed the screen it is computed from.
		HodoAdConfig.computeBannerSize(RuntimeEnvironment.getApplication());
		assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, root(open("LEFT", "TOP", 320, -1)).getChildAt(0).getLayoutParams().height);
		assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, root(open("LEFT", "TOP", -1, 50)).getChildAt(0).getLayoutParams().width);
	}

	@Test
	public void aPreparedDoubleVideoOpensWithItsSoundSwitch() throws Exception {
		// Both flags are cleared so state left by another test does not stand in the way of the
		// video screen starting.
		HodoAdConfig.splashOpen = HodoAdConfig.adActivityOpen = false;
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		HodoADView ad = new HodoADView(game);
		((FrameLayout) game.findViewById(android.R.id.content)).addView(ad);
		HodoADView.setupBanners(ad);
		// Every source reports a 1000 ms length and no preparation delay, so a file that does not
		// exist can still be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The fields are split at "|": the video, the x and y alignment, the width and height in
		// dp, then an address.
		HodoHost.call(HodoADView.getBannerView1(ad), "openVideoDoubleBanner|file:///ad.mp4|LEFT|TOP|200|100|http://hodosdk.hodomobile.com/l");
		// Waits until the game activity has queued the start of the video screen.
		GameHost.until(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		SplashaActivity splash = Robolectric.buildActivity(SplashaActivity.class, intent).setup().get();
		float density = splash.getResources().getDisplayMetrics().density;
		// The width is in dp. For example, 200 at density 3 gives 600 px.
		assertEquals((int) (200 * density), root(splash).getChildAt(0).getLayoutParams().width);
		// Sound starts muted: the first tap sets the volume to 1 and the second sets it back to 0.
		splash.soundButton.performClick();
		assertEquals(1f, shadowOf(VideoPool.player).getLeftVolume(), 0);
		splash.soundButton.performClick();
		assertEquals(0f, shadowOf(VideoPool.player).getLeftVolume(), 0);
		// The end of the video finishes the splash.
		shadowOf(VideoPool.player).invokeCompletionListener();
		assertTrue(splash.isFinishing());
	}
}
