/*
 * Stand-in for the Tap for Tap SDK's banner view (an ad service, not rebuilt): an Android View that
 * asks the ad server for a banner (ad/banner; each reply line one ad, "image_url=...&json=..."),
 * fetches the ads' images through DiskImageCache (ImageCache, ImageFetcher, ImageCallback,
 * ImageLoadTask), reports the timings and draws the first ad's image. Has the members the SDK's
 * classes call, under the names they call.
 */
package com.tapfortap;

import android.app.Activity;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import unnamed.AdListener2;
import unnamed.AdRefreshTask;
import unnamed.AdResponse;
import unnamed.ApiRequest;
import unnamed.DiskImageCache;
import unnamed.ImageCallback;
import unnamed.RequestTask;

public class AdView extends View {
	private final Activity activity;
	private final Map<Integer, AdResponse> ads = new HashMap<>();
	private final List<String> imageUrls = new ArrayList<>();
	private Map timings;
	private int imagesLoaded;
	private AdResponse shown;
	private String failure;

	/** Loads its first ad at once, on a timer thread as later refreshes would run. */
	public AdView(Activity activity) {
		super(activity);
		this.activity = activity;
		new Timer(true).schedule(new AdRefreshTask(this, (byte) 0), 0);
	}

	/** Requests a banner for the key (AdRefreshTask). */
	public static void requestAd(final AdView view, String apiKey) {
		if (apiKey == null) {
			notifyFailure(view, "no API key");
			return;
		}
		final ApiRequest request = new ApiRequest("ad/banner", new ArrayList(), new AdListener2() {
			public void onSuccess(String reply, Map extras) {
				view.show(reply, extras);
			}

			public void onFailure(String message) {
				notifyFailure(view, message);
			}
		});
		view.activity.runOnUiThread(() -> new RequestTask().execute(new ApiRequest[] { request }));
	}

	private void show(String reply, Map extras) {
		extras.put("name", "banner");
		timings = extras;
		ads.clear();
		imageUrls.clear();
		imagesLoaded = 0;
		for (String line : reply.split("\n")) {
			Uri query = Uri.parse("http://ad/?" + line);
			Map<String, String> fields = new HashMap<>();
			for (String name : query.getQueryParameterNames()) {
				fields.put(name, query.getQueryParameter(name));
			}
			if (fields.get("image_url") != null) {
				ads.put(imageUrls.size(), new AdResponse(fields));
				imageUrls.add(fields.get("image_url"));
			}
		}
		if (imageUrls.isEmpty()) {
			notifyFailure(this, "no ad");
		}
		DiskImageCache cache = DiskImageCache.getInstance(new File(activity.getCacheDir(), "tapfortap-images"));
		for (int i = 0; i < imageUrls.size(); i++) {
			cache.get(imageUrls.get(i), new ImageCallback(this, i));
		}
	}

	public static Activity getActivity(AdView view) {
		return view.activity;
	}

	public static List<String> getImageUrls(AdView view) {
		return view.imageUrls;
	}

	public static Map getTimings(AdView view) {
		return view.timings;
	}

	public static void notifyFailure(AdView view, String message) {
		Log.d("com.tapfortap.AdView", "Failed to load ad: " + message);
		view.failure = message;
	}

	/** The last failure, or null. */
	public String getFailure() {
		return failure;
	}

	/** The ads of the last reply, by their image's index. */
	public static Map<Integer, AdResponse> getAds(AdView view) {
		return view.ads;
	}

	/** Counts fetched images. */
	public static void addLoadedImages(AdView view, int images) {
		view.imagesLoaded += images;
	}

	public static int getImagesLoaded(AdView view) {
		return view.imagesLoaded;
	}

	public static void setTimings(AdView view, Map timings) {
		view.timings = timings;
	}

	/** All images are in: shows the first ad. */
	public static void showFirstAd(AdView view) {
		view.shown = view.ads.get(0);
		view.failure = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shown != null && shown.image != null) {
			canvas.drawBitmap(shown.image, 0, 0, null);
		}
	}
}
