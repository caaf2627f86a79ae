/*
 * Stand-in for the Google ads SDK's ad request (an ad service, not rebuilt): whether the ad is
 * asked for as a test device.
 */
package com.google.ads;

public class AdRequest {
	private boolean mTesting;

	public void setTesting(final boolean pTesting) {
		mTesting = pTesting;
	}

	public boolean isTesting() {
		return mTesting;
	}
}
