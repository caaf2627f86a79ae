package com.welmelor.whyConfirm2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.solvomex.KuBanner;
import com.tapfortap.AdView;
import com.tapfortap.TapForTapActivity;
import com.welmelor.whyConfirm2.scene.GameScene;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import tapfortapserver.TapForTapServer;
import unnamed.AdResponse;
import unnamed.AppWall;
import unnamed.TapForTapCore;

import kuserver.KuAdServer;
import unnamed.SceneAdNotifier;

/**
 * The start command: runs the game in real time and reads typed lines from standard input
 * (tap X Y, tilt X Y, type TEXT, wait SECONDS, quit), printing the current scene and its texts
 * after each. Not a test: surefire's default names leave it out; README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void play() throws Exception {
		// Shared storage (the saves) stays in target/sdcard, so a restarted game reads what the last one saved.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "sdcard").toAbsolutePath());
		GameHost host = new GameHost();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		// Standard input is read on its own thread so the game runs on while nothing is typed. As
		// a daemon, it does not keep the JVM alive.
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (Exception e) {
				// End of input ends the game below.
			}
			// "quit" is queued at end of input or on a read error, so the loop below returns.
			lines.add("quit");
		});
		reader.setDaemon(true);
		reader.start();
		report(host, "start");
		while (true) {
			String line = next(host, lines);
			// null means no line yet, and next has already run 20 ms of the game.
			if (line == null) {
				continue;
			}
			// The line splits into a command and the rest. For example, "tap 100 200" gives "tap"
			// and "100 200".
			String[] words = line.trim().split("\\s+", 2);
			String arg = words.length > 1 ? words[1] : "";
			switch (words[0]) {
			case "quit":
				return;
			case "wait":
				// The seconds may be fractional. For example, "wait 1.5" runs 1500 ms.
				realTime(host, (long) (Float.parseFloat(arg) * 1000));
				break;
			case "tap":
				host.tap(Float.parseFloat(arg.split("\\s+")[0]), Float.parseFloat(arg.split("\\s+")[1]));
				break;
			case "tilt":
				// The phone stays tilted: the sensor keeps reporting this reading until the next tilt.
				tilt = new float[] { Float.parseFloat(arg.split("\\s+")[0]), Float.parseFloat(arg.split("\\s+")[1]) };
				host.tilt(tilt[0], tilt[1]);
				break;
			case "type":
				if (host.type(arg) == null) {
					System.out.println("no input window is open");
				}
				break;
			case "":
				// A blank line is skipped without a report.
				continue;
			default:
				extraCommand(host, words[0], arg);
			}
			report(host, line.trim());
		}
	}

	/** Commands the ad SDK examples add. */
	static void extraCommand(GameHost host, String command, String arg) throws Exception {
		if (command.equals("ad") && arg.equals("hodo")) {
			System.out.println(HodoHost.adHodo(host));
			return;
		}
		if (command.equals("ad") && arg.equals("ku")) {
			// The Ku banner over the game, its registration and banner served by the stand-in.
			if (kuServer == null) {
				// The server is created once and kept for the JVM's life, so a later "ad ku"
				// reuses it.
				kuServer = new KuAdServer(KuAdServer.REGISTER_URL);
			}
			KuBanner banner = new KuBanner(host.activity);
			((ViewGroup) host.activity.getGameView().getParent()).addView(banner);
			banner.setkuADListener(new SceneAdNotifier(host.activity));
			banner.setAPID("whyconfirm");
			// Passing null waits for the banner's first load.
			String page = KuPage.load(banner, null);
			System.out.println("ku banner: " + (banner.getVisibility() == View.VISIBLE ? "shown, " : "hidden, ") + page);
			return;
		}
		if (command.equals("ad") && arg.equals("tapfortap")) {
			tapForTap(host);
			return;
		}
		System.out.println("unknown command: " + command);
	}

	private static KuAdServer kuServer;

	/** The README's Tap for Tap example, run in the game against the ad server's stand-in. */
	private static void tapForTap(GameHost host) {
		try {
			TapForTapServer.start();
			TapForTapCore.initialize(host.activity, "DemoApiKey1");
			SharedPreferences prefs = host.activity.getSharedPreferences("tapfortap", 0);
			// Waits up to 50 × 100 ms = 5 s for the check-in to write its preferences.
			for (int i = 0; i < 50 && prefs.getAll().isEmpty(); i++) {
				realTime(host, 100);
			}
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("tapfortap: checked in " + !prefs.getAll().isEmpty() + (alert != null && alert.isShowing()
					? ", alert \"" + shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage() + "\"" : ""));
			if (alert != null) {
				alert.dismiss();
			}
			new AppWall(host.activity).show();
			Intent wall = null;
			// Waits up to 5 s for the wall's activity to be started.
			for (int i = 0; i < 50 && (wall = shadowOf(host.activity).getNextStartedActivity()) == null; i++) {
				realTime(host, 100);
			}
			if (wall == null) {
				System.out.println("tapfortap: the app wall did not open");
				return;
			}
			TapForTapActivity page = Robolectric.buildActivity(TapForTapActivity.class, wall).setup().get();
			String html = shadowOf(page.getWebView()).getLastLoadDataWithBaseURL().data;
			String json = wall.getStringExtra("json");
			System.out.println("tapfortap: app wall \"" + html.replaceAll(".*<title>(.*)</title>.*", "$1") + "\", ad " + json);
			// The page's part: a tap on the wall's app, its link as the page's fill() writes it.
			String impression = json.replaceAll(".*\"impression_id\":\"(\\d+)\".*", "$1");
			shadowOf(page.getWebView()).getWebViewClient().shouldOverrideUrlLoading(page.getWebView(),
					"tapfortap://pitch?impression_id=" + impression + "&json=" + Uri.encode(json));
			// The tap is reported to the server apart from this thread, so this waits up to 5 s
			// for it.
			for (int i = 0; i < 50 && !TapForTapServer.taps.contains(impression); i++) {
				realTime(host, 100);
			}
			Intent app = shadowOf(page).getNextStartedActivity();
			System.out.println("tapfortap: tapped the wall's app: tap " + (TapForTapServer.taps.contains(impression)
					? "reported for impression " + impression : "not reported") + (app == null ? "" : ", app page opened"));
			AdView banner = new AdView(host.activity);
			((ViewGroup) host.activity.getGameView().getParent()).addView(banner);
			// The first ad slot may be empty or have no image yet, so this waits up to 5 s.
			for (int i = 0; i < 50 && (AdView.getAds(banner).get(0) == null || AdView.getAds(banner).get(0).image == null); i++) {
				realTime(host, 100);
			}
			AdResponse ad = AdView.getAds(banner).get(0);
			System.out.println("tapfortap: banner " + (ad == null || ad.image == null ? "has no ad"
					: "shows a " + ad.image.getWidth() + "x" + ad.image.getHeight() + " ad"));
		} catch (Exception e) {
			System.out.println("tapfortap: " + e);
		}
	}

	/** Waits for the next line while the game goes on in real time. */
	private static String next(GameHost host, BlockingQueue<String> lines) throws InterruptedException {
		// poll(0) does not wait. When the queue is empty, 20 ms of game time runs instead.
		String line = lines.poll(0, TimeUnit.MILLISECONDS);
		if (line == null) {
			realTime(host, 20);
		}
		return line;
	}

	/** The tilt last typed, reported every 20 ms as a game's accelerometer rate does; null before. */
	private static float[] tilt;

	private static void realTime(GameHost host, long millis) throws InterruptedException {
		// Steps in 20 ms sleeps and runs the game by the time that really passed. A late wake
		// passes more time, and the last step may overshoot the end by one step.
		long end = System.currentTimeMillis() + millis;
		long last = System.currentTimeMillis();
		while (last < end) {
			Thread.sleep(20);
			long now = System.currentTimeMillis();
			host.run(now - last);
			// The last tilt is sent again each step, so the reading persists.
			if (tilt != null) {
				host.tilt(tilt[0], tilt[1]);
			}
			last = now;
		}
	}

	private static void report(GameHost host, String after) {
		System.out.println("> " + after);
		// A link the game opened (an input window is left for `type`).
		Intent started = shadowOf(host.activity).peekNextStartedActivity();
		// Only component-less intents, which are links, are taken. An explicit one, such as the
		// input window, is left for type.
		if (started != null && started.getComponent() == null) {
			shadowOf(host.activity).getNextStartedActivity();
			System.out.println("opened: " + started.getAction() + " " + started.getDataString());
		}
		System.out.println("scene: " + host.sceneName());
		if (host.sceneName().equals("GameScene")) {
			// The player's position is rounded to whole pixels.
			System.out.println("  banana @ " + Math.round(GameScene.mPlayer.getX()) + "," + Math.round(GameScene.mPlayer.getY()));
		}
		System.out.println("  [music " + (host.activity.isMusicPlaying() ? "playing" : "stopped") + ", sound "
				+ (host.activity.isSoundEnabled() ? "on" : "off") + (host.activity.getAdView() == null ? "" : ", ad banner "
				+ (host.activity.getAdView().getVisibility() == View.VISIBLE ? "shown" : "hidden")) + "]");
		for (String text : host.visibleTexts()) {
			System.out.println("  " + text);
		}
		System.out.flush();
	}
}
