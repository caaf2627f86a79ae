package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.alteto.HodoADView;

import hodoserver.HodoAdServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HodoAdConfig;
import unnamed.SceneAdNotifier2;

@RunWith(RobolectricTestRunner.class)
public class HodoBannerTest {
	/**
	 * A fresh game for each test. The listener counts what the banner reports, then passes it on
	 * to the scene.
	 */
	private final GameHost host = new GameHost();
	private int received, failed;
	private final SceneAdNotifier2 listener = new SceneAdNotifier2(host.activity) {
		@Override
		public void notifyReceiveAd() {
			received++;
			super.notifyReceiveAd();
		}

		@Override
		public void notifyFailedToReceiveAd() {
			failed++;
			super.notifyFailedToReceiveAd();
		}
	};

	@After
	public void stopServer() {
		HodoAdServer.stop();
	}

	@Test
	public void theTwoBannerViewsTakeTurnsWithTheServersSettingsAndTellTheScene() throws Exception {
		HodoHost.startServer();
		LocationManager places = (LocationManager) host.activity.getSystemService(Context.LOCATION_SERVICE);
		// GPS is enabled, so the banner asks for location updates.
		shadowOf(places).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		HodoADView ad = HodoHost.addBanner(host.activity, listener, "title");
		assertEquals(1, shadowOf(places).getLocationUpdateListeners().size());
		shadowOf(places).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
		host.run(50);
		assertEquals("the first fix ends the updates", 0, shadowOf(places).getLocationUpdateListeners().size());
		// The banner address is saved in the "hodo" preferences, with the banner name as its
		// query.
		String saved = host.activity.getSharedPreferences("hodo", Context.MODE_PRIVATE).getString("bannerUrl", "");
		assertTrue(saved, saved.endsWith("/banner.php?name=title"));
		assertTrue(HodoAdConfig.vid, HodoAdConfig.vid.startsWith("v"));

		assertTrue(HodoHost.loadPage(HodoADView.getBannerView1(ad), ad).contains("title ad title-1"));
		// The banner request carries the same vid.
		assertTrue(HodoAdServer.bannerPosts.get(0), HodoAdServer.bannerPosts.get(0).contains("vid=" + HodoAdConfig.vid));
		assertEquals(1, received);
		assertEquals(View.VISIBLE, HodoADView.getBannerView1(ad).getVisibility());

		// BannerChange from the page loads the next ad into the other view and swaps which view
		// shows.
		HodoHost.call(HodoADView.getBannerView1(ad), "BannerChange");
		host.run(50);
		assertTrue(HodoHost.loadPage(HodoADView.getBannerView2(ad), ad).contains("title ad title-2"));
		assertEquals(2, received);
		assertEquals(View.VISIBLE, HodoADView.getBannerView2(ad).getVisibility());
		assertEquals(View.GONE, HodoADView.getBannerView1(ad).getVisibility());
		assertEquals(0, failed);
	}

	@Test
	public void noNetworkOrNoServerTellsTheSceneNoAdCame() throws Exception {
		// No server is started in this test, so the first load already fails.
		HodoADView ad = HodoHost.addBanner(host.activity, listener, "title");
		assertEquals(1, failed);
		// With no active network, the load is reported as a failure too.
		shadowOf((ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ad.loadBanner("title");
		assertEquals(2, failed);
		assertEquals(0, received);
	}
}
