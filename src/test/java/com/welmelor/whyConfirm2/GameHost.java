package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welmelor.lib.YoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import unnamed.BaseScene;
import unnamed.EngineScene;
import unnamed.Entity;
import unnamed.FloatingText;
import unnamed.LoadingScene;

/**
 * Runs the game as Android would, inside Robolectric: builds WhyConfirmActivity, lets the main
 * looper (and with it the engine) run, and plays a person's part: touches on the game view,
 * tilts, typing into an input window the game opened. Used by the start command and the tests.
 */
public class GameHost {
	public final WhyConfirmActivity activity;
	private final SensorManager sensors;

	public GameHost() {
		// A new app in the same test JVM: the game's singletons start anew, as in a new process.
		PhyObjManager.instance = null;
		// The loading scene is held in a private static, so it is cleared through reflection.
		forgetStatic(LoadingScene.class, "instance");
		// The silent music files are given a duration, as a media player would read it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// Shared storage is there, as on a device (Robolectric starts with it removed).
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<WhyConfirmActivity> controller = Robolectric.buildActivity(WhyConfirmActivity.class).create();
		activity = controller.get();
		sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The sensor is added before the activity starts, so it exists when the game looks for it.
		controller.start().resume().visible();
	}

	/** Forgets a static field's value, as a new process starts without it (a restart within one test). */
	public static void forgetStatic(Class<?> type, String field) {
		try {
			java.lang.reflect.Field value = type.getDeclaredField(field);
			value.setAccessible(true);
			// The instance argument is ignored for a static field, so null is passed.
			value.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper for the given simulated milliseconds, giving background work time too. */
	public void run(long millis) {
		// Steps are 50 ms, the last one shorter: 120 ms runs as 50, 50, 20.
		for (long done = 0; done < millis; done += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - done)));
			// Lets background threads move on between steps of simulated time.
			Thread.yield();
		}
	}

	/** Runs until the named scene is the one shown, at most the given simulated seconds. */
	public boolean runUntilScene(String name, int seconds) {
		return runUntil(() -> name.equals(sceneName()), seconds);
	}

	/** Runs until the condition holds (background threads get real time too), at most the given simulated seconds. */
	public boolean runUntil(BooleanSupplier done, int seconds) {
		// Ten 100 ms steps per simulated second. The short real sleep gives background threads
		// time.
		for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
			run(100);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// Checked once more, so a condition met by the last step still counts.
		return done.getAsBoolean();
	}

	/** Runs the main looper in real time (background threads work meanwhile) until the condition holds, at most ten seconds. */
	public static void until(BooleanSupplier done) {
		// 500 rounds of 20 ms is about ten real seconds. The test fails if the condition never
		// holds.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue(done.getAsBoolean());
	}

	/** A touch down and up at a camera point of the game view. */
	public void tap(float x, float y) {
		View view = activity.getGameView();
		// Converts camera units to view pixels: a 960-pixel view over a 480-unit camera gives 2.
		// Before layout (width 0) points go unscaled.
		float sx = view.getWidth() > 0 ? view.getWidth() / YoActivity.CAMERA.getWidth() : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / YoActivity.CAMERA.getHeight() : 1;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
			view.dispatchTouchEvent(event);
			// An obtained MotionEvent is recycled once it has been dispatched.
			event.recycle();
		}
		// Long enough for a scene change that the touch starts to show.
		run(200);
	}

	/** One accelerometer reading. */
	public void tilt(float x, float y) {
		// z holds gravity, as a device lying flat would read it.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, 9.8f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** Types into the text box of the input window that the game started last, and confirms. */
	public Activity type(String text) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// If nothing was started, or it has no explicit class, there is no window to type into.
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		Activity window;
		try {
			window = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// Lets the window settle before typing.
		run(300);
		((EditText) window.findViewById(R.id.editText1)).setText(text);
		((Button) window.findViewById(R.id.button1)).performClick();
		run(50);
		return window;
	}

	/** The name the shown scene was added under, with its class when that differs. */
	public String sceneName() {
		EngineScene shown = YoActivity.ENGINE.getScene();
		for (Map.Entry<String, BaseScene> entry : activity.mScenes.entrySet()) {
			if (entry.getValue().getScene() == shown) {
				String type = entry.getValue().getClass().getSimpleName();
				// Key "Game" for class Game reads "Game". Key "Menu" for class MenuScene reads
				// "Menu (MenuScene)".
				return type.equals(entry.getKey()) ? type : entry.getKey() + " (" + type + ")";
			}
		}
		LoadingScene loading = LoadingScene.getInstance();
		// The loading scene is not among the added scenes. Any other scene shows as its toString.
		return loading != null && loading.getScene() == shown ? "LoadingScene" : String.valueOf(shown);
	}

	/** The texts shown on the current scene and the scene over it, each with its scene position. */
	public List<String> visibleTexts() {
		List<String> texts = new ArrayList<>();
		EngineScene shown = YoActivity.ENGINE.getScene();
		// Walks from the shown scene down through each child scene, so a scene shown over the game
		// is included.
		for (EngineScene scene = shown; scene != null; scene = scene.getChildScene()) {
			collect(scene, texts);
		}
		return texts;
	}

	/** The texts alone, without positions. */
	public List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (String text : visibleTexts()) {
			// Cuts at the last " @ ", so a text that itself contains " @ " keeps it.
			texts.add(text.substring(0, text.lastIndexOf(" @ ")));
		}
		return texts;
	}

	private static void collect(Entity entity, List<String> texts) {
		// A hidden entity hides its whole subtree, so its children are not walked.
		if (!entity.isVisible()) {
			return;
		}
		// Empty texts are left out.
		if (entity instanceof FloatingText && !((FloatingText) entity).getText().isEmpty()) {
			FloatingText text = (FloatingText) entity;
			float[] at = text.convertLocalToSceneCoordinates(0, 0);
			// Line breaks become " / " to keep each entry on one line. The position is the text's
			// local origin in scene coordinates, rounded.
			texts.add(text.getText().replace("\n", " / ") + " @ " + Math.round(at[0]) + "," + Math.round(at[1]));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChild(i), texts);
		}
	}
}
