/*
 * Stand-in for the Google ads SDK's banner view (an ad service, not rebuilt): a plain box of the
 * ad size labelled "Ad", that keeps the unit id and the last request it was given. No ad is
 * fetched.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private final AdSize mAdSize;
	private final String mAdUnitId;
	private AdRequest mLastRequest;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		mAdSize = pAdSize;
		mAdUnitId = pAdUnitId;
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 200, 0));
	}

	public AdSize getAdSize() {
		return mAdSize;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void loadAd(final AdRequest pRequest) {
		mLastRequest = pRequest;
	}

	public AdRequest getLastRequest() {
		return mLastRequest;
	}
}
