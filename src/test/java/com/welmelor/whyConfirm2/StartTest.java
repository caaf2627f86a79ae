package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void theGameShowsTheLogoThenReachesTheTitleOnItsOwn() {
		GameHost host = new GameHost();
		// Only a prefix is checked, so the logo scene's name may carry more after "LogoScene".
		assertTrue(host.sceneName(), host.sceneName().startsWith("LogoScene"));
		// No tap is made: the title must come on its own within the 15 given to runUntilScene.
		assertTrue(host.runUntilScene("TitleScene", 15));
		assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("要開始遊戲嗎?", "是", "否")));
	}
}
