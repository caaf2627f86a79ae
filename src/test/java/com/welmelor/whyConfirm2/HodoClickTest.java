package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alteto.HodoADView;

import hodoserver.HodoAdServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HodoAdConfig;

@RunWith(RobolectricTestRunner.class)
public class HodoClickTest {
	@After
	public void stopServer() {
		HodoAdServer.stop();
	}

	private static void showAgain(HodoADView ad) throws InterruptedException {
		// Hiding the view and showing it again is what sends a saved click.
		ad.setVisibility(View.GONE);
		ad.setVisibility(View.VISIBLE);
		// Waits at most 5 s (250 × 20 ms) for the upload thread to clear uploadingClick.
		for (int i = 0; i < 250 && HodoAdConfig.uploadingClick; i++) {
			Thread.sleep(20); // the upload under way
		}
	}

	@Test
	public void aTouchedBannerIsReportedOnceWhenTheViewShowsAgain() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HodoHost.startServer();
		HodoADView ad = HodoHost.addBanner(activity, null, "rank");
		HodoHost.loadPage(HodoADView.getBannerView1(ad), ad);
		long now = SystemClock.uptimeMillis();
		// A tap is only saved here. Nothing is sent until the view shows again.
		HodoADView.getBannerView1(ad).onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(HodoAdServer.clicks.isEmpty());

		showAgain(ad);
		assertEquals(1, HodoAdServer.clicks.size());
		assertTrue(HodoAdServer.clicks.get(0), HodoAdServer.clicks.get(0).startsWith("adid=rank-1&type=0&"));
		assertTrue(activity.getSharedPreferences("hodo_ck", Context.MODE_PRIVATE).getBoolean("isupload", false));
		// Once isupload is set, the same click is not sent again.
		showAgain(ad);
		assertEquals(1, HodoAdServer.clicks.size());
	}
}
