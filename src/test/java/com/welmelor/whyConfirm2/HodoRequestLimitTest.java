package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alteto.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HodoAdConfig;

@RunWith(RobolectricTestRunner.class)
public class HodoRequestLimitTest {
	private final BaseWebView web = new BaseWebView(RuntimeEnvironment.getApplication());

	/** Banner posts allowed before the view is turned off with the "disable" command. */
	private int postsAllowed() {
		// The loop is capped at 50 so a view that never disables still ends, and 50 then means no
		// limit was hit.
		for (int posts = 0; posts < 50; posts++) {
			// Loading about:blank first means a disable address seen afterwards came from this
			// post.
			web.loadUrl("about:blank");
			web.postBanner();
			if (shadowOf(web).getLastLoadedUrl().equals(HodoAdConfig.schemeUrl + "disable")) {
				// This returns the number of posts that went through before the one that disabled
				// the view.
				return posts;
			}
		}
		return 50;
	}

	private void startNewCount() throws InterruptedException {
		// A maxTime of 0 ends the current count, and the 5 ms sleep makes sure some time has
		// passed.
		HodoAdConfig.maxTime = 0;
		Thread.sleep(5);
		web.postBanner(); // the time is over: this post starts a new count
		HodoAdConfig.maxTime = 80;
	}

	@Test
	public void bannerPostsStopAtTheLimitUntilTheTimeIsOver() throws Exception {
		HodoAdConfig.maxRequestNum = 3;
		startNewCount();
		// A limit of 3 lets four posts through. A second run inside maxTime disables on the first
		// post.
		assertEquals(4, postsAllowed());
		assertEquals(0, postsAllowed());
		startNewCount();
		assertEquals(4, postsAllowed());
		// The statics are put back because other tests in this JVM read them.
		HodoAdConfig.maxRequestNum = 20;
	}
}
