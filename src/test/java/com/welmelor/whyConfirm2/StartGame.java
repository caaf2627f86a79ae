package com.welmelor.whyConfirm2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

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
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (Exception e) {
				// End of input ends the game below.
			}
			lines.add("quit");
		});
		reader.setDaemon(true);
		reader.start();
		report(host, "start");
		while (true) {
			String line = next(lines);
			if (line == null) {
				continue;
			}
			String[] words = line.trim().split("\\s+", 2);
			String arg = words.length > 1 ? words[1] : "";
			switch (words[0]) {
			case "quit":
				return;
			case "wait":
				realTime(host, (long) (Float.parseFloat(arg) * 1000));
				break;
			case "tap":
				host.tap(Float.parseFloat(arg.split("\\s+")[0]), Float.parseFloat(arg.split("\\s+")[1]));
				break;
			case "tilt":
				host.tilt(Float.parseFloat(arg.split("\\s+")[0]), Float.parseFloat(arg.split("\\s+")[1]));
				break;
			case "type":
				if (host.type(arg) == null) {
					System.out.println("no input window is open");
				}
				break;
			case "":
				continue;
			default:
				extraCommand(host, words[0], arg);
			}
			report(host, line.trim());
		}
	}

	/** Commands the ad SDK examples add. */
	static void extraCommand(GameHost host, String command, String arg) {
		System.out.println("unknown command: " + command);
	}

	/** Waits for the next line while the game goes on in real time. */
	private static String next(BlockingQueue<String> lines) throws InterruptedException {
		return lines.poll(20, TimeUnit.MILLISECONDS);
	}

	private static void realTime(GameHost host, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		long last = System.currentTimeMillis();
		while (last < end) {
			Thread.sleep(20);
			long now = System.currentTimeMillis();
			host.run(now - last);
			last = now;
		}
	}

	private static void report(GameHost host, String after) {
		System.out.println("> " + after);
		// A link the game opened (an input window is left for `type`).
		Intent started = shadowOf(host.activity).peekNextStartedActivity();
		if (started != null && started.getComponent() == null) {
			shadowOf(host.activity).getNextStartedActivity();
			System.out.println("opened: " + started.getAction() + " " + started.getDataString());
		}
		System.out.println("scene: " + host.sceneName());
		for (String text : host.visibleTexts()) {
			System.out.println("  " + text);
		}
		System.out.flush();
	}
}
