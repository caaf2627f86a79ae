package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.webkit.WebViewClient;

import com.solvomex.ADDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import unnamed.AdSessionState;
import unnamed.AdUtils;
import unnamed.SensorJsInterface;

@RunWith(RobolectricTestRunner.class)
public class ADDisplayTest {
	private static final String PATH = "http://register.example/ad?full=1";

	/**
	 * seconds is the "sec" extra: the countdown before the close button shows.
	 */
	private static ADDisplay open(String seconds) {
		Intent intent = new Intent().putExtra("path", PATH).putExtra("sec", seconds);
		return Robolectric.buildActivity(ADDisplay.class, intent).setup().get();
	}

	private static WebViewClient client(ADDisplay display) {
		return shadowOf(display.webView).getWebViewClient();
	}

	@Test
	public void theAdScreenShowsItsPageWithToolbarProgressBackQueueAndSensor() {
		// These commands run as the screen opens. The queue is cleared right after, so other tests
		// don't see it.
		AdSessionState.adQueue = AdUtils.split("cmd://|COMB^cmd://|SHOW_TOOLBAR|", "^");
		ADDisplay display = open("0");
		AdSessionState.adQueue = null;
		// The toolbar is the third child of the web view's parent.
		View toolbar = ((ViewGroup) display.webView.getParent()).getChildAt(2);
		assertEquals(PATH, shadowOf(display.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(46, ((BitmapDrawable) ((ImageButton) toolbar).getDrawable()).getBitmap().getWidth());
		assertTrue(client(display).shouldOverrideUrlLoading(display.webView, "cmd://|CLOSE_TOOLBAR|"));
		assertEquals(View.GONE, toolbar.getVisibility());
		// Another site's page neither runs commands nor gets the sensor; the ad's own pages do.
		assertFalse(client(display).shouldOverrideUrlLoading(display.webView, "http://x.example/?cmd://|SHOW_TOOLBAR|"));
		assertEquals(View.GONE, toolbar.getVisibility());
		assertEquals(null, shadowOf(display.webView).getJavascriptInterface("sensor"));
		// Another page under the ad's own address loads normally.
		assertFalse(client(display).shouldOverrideUrlLoading(display.webView, PATH + "&more"));

		shadowOf(display.webView).getWebChromeClient().onProgressChanged(display.webView, 40);
		// Below 100 % the percentage and the bar are shown. At 100 the bar hides.
		assertEquals("40% " + View.VISIBLE, display.percentText.getText() + " " + display.progressBar.getVisibility());
		shadowOf(display.webView).getWebChromeClient().onProgressChanged(display.webView, 100);
		assertEquals(View.GONE, display.progressBar.getVisibility());

		SensorManager sensors = (SensorManager) display.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric has no accelerometer until one is added.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		((SensorJsInterface) shadowOf(display.webView).getJavascriptInterface("sensor")).start();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 1, 2, 3 }).build());
		// Each reading reaches the page as a JavaScript call with the three axes.
		assertEquals("javascript:androidAccelerationEventHandler(1.0,2.0,3.0);", shadowOf(display.webView).getLastLoadedUrl());
		// A new page starting stops the sensor, leaving no listener registered.
		client(display).onPageStarted(display.webView, PATH + "&next", null);
		assertEquals(0, shadowOf(sensors).getListeners().size());

		shadowOf(display.webView).setCanGoBack(true);
		// Back moves through page history while there is any, without closing the screen.
		display.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(display.webView).getGoBackInvocations());
		assertFalse(display.isFinishing());
		shadowOf(display.webView).setCanGoBack(false);
		// With no history left, the toolbar button closes the screen.
		toolbar.performClick();
		assertTrue(display.isFinishing());
	}

	@Test
	public void theCloseButtonWaitsForTheCountdownOrATouch() throws Exception {
		ADDisplay display = open("1");
		assertEquals(View.VISIBLE, display.Close.getVisibility());
		client(display).onPageFinished(display.webView, PATH);
		assertEquals(View.GONE, display.Close.getVisibility());
		// This is half the one-second countdown, so the button must still be hidden.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, display.Close.getVisibility());
		// Polls for up to 3 s of real time so slow machines still pass.
		for (int i = 0; i < 30 && display.Close.getVisibility() == View.GONE; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, display.Close.getVisibility());

		display = open("60");
		client(display).onPageFinished(display.webView, PATH);
		// A touch on the page shows the button long before the 60 s countdown ends.
		shadowOf(display.webView).getOnTouchListener().onTouch(display.webView,
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, display.Close.getVisibility());
		display.Close.performClick();
		assertTrue(display.isFinishing());

		// A zero countdown leaves the button shown once the page has loaded.
		display = open("0");
		client(display).onPageFinished(display.webView, PATH);
		assertEquals(View.VISIBLE, display.Close.getVisibility());
	}
}
