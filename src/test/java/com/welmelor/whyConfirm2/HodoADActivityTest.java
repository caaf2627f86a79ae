package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alteto.ADActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HodoAdConfig;

@RunWith(RobolectricTestRunner.class)
public class HodoADActivityTest {
	private static ADActivity open(String type, String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class).putExtra("type", type).putExtra("path", path);
		ADActivity activity = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
		// Opening the ad screen must mark it open. Each test checks that finishing clears the
		// flag.
		assertTrue(HodoAdConfig.adActivityOpen);
		return activity;
	}

	@Test
	public void aVideoPlaysInAVideoViewUntilClosed() {
		ADActivity activity = open("video", "http://hodosdk.hodomobile.com/ad.mp4");
		assertEquals("http://hodosdk.hodomobile.com/ad.mp4", shadowOf(activity.videoView).getVideoURIString());
		// The shadow never prepares the video itself, so preparation is triggered by hand.
		shadowOf(activity.videoView).getOnPreparedListener().onPrepared(null);
		assertTrue(activity.started);
		assertEquals(View.GONE, activity.progressBar.getVisibility());
		activity.closeButton.performClick();
		assertTrue(activity.isFinishing());
		assertFalse(HodoAdConfig.adActivityOpen);
	}

	@Test
	public void aLandingPageOpensInABannerViewWithAProgressBar() {
		ADActivity activity = open("landingpage", "http://hodosdk.hodomobile.com/landing.php");
		assertEquals("http://hodosdk.hodomobile.com/landing.php", shadowOf(activity.webView).getLastLoadedUrl());
		shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 40);
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
		assertEquals(View.GONE, activity.progressBar.getVisibility());
		// A load error closes the landing page. -2 is WebViewClient.ERROR_HOST_LOOKUP.
		shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, -2, "no host", "http://x");
		assertTrue(activity.isFinishing());
		assertFalse(HodoAdConfig.adActivityOpen);
	}
}
