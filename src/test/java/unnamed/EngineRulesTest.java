package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine rules the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty list.
	 */
	private final List<String> events = new ArrayList<>();

	@Test
	public void aChildShapeCollidesWhereItStandsInTheScene() {
		Shape player = new Shape(100, 100, 64, 64);
		Shape box = new Shape(20, 20, 24, 24);
		player.attachChild(box);
		// In the scene the box spans 120..144, which overlaps 140..150.
		assertTrue(box.collidesWith(new Shape(140, 140, 10, 10)));
		assertFalse("local coordinates are not scene coordinates", box.collidesWith(new Shape(25, 25, 10, 10)));
		Shape turned = new Shape(150, 100, 40, 40);
		// Placed at 166..206 while the player ends at 164: a 2 px gap.
		turned.setPosition(166, 100);
		assertFalse(player.collidesWith(turned));
		// Turned 45°, the 40 px square reaches 28.3 from its centre instead of 20, to about 157.7,
		// inside 164.
		turned.setRotation(45);
		assertTrue("a turned shape reaches further", player.collidesWith(turned));
		player.setScale(2);
		// Doubling about the player's centre (132) stretches the box to 108..156, which reaches
		// 112.
		assertTrue("scaled about its centre", box.collidesWith(new Shape(112, 112, 10, 10)));
	}

	@Test
	public void timersTickAtTheirIntervalAndOneShotsOnce() {
		YoActivity.ENGINE = new Engine(new Camera(0, 0, 480, 800));
		IntervalTimer repeating = new IntervalTimer(0.5f) {
			@Override
			public void onTick() {
				events.add("repeat");
			}
		};
		IntervalTimer once = new IntervalTimer(0.5f, false) {
			@Override
			public void onTick() {
				events.add("once");
			}
		};
		// 1.2 s at a 0.5 s interval gives two ticks, with 0.2 s left over.
		repeating.onUpdate(1.2f);
		once.onUpdate(1.2f);
		once.onUpdate(1.2f);
		assertEquals(List.of("repeat", "repeat", "once"), events);
		// The 0.2 s left over plus 0.3 s makes a third tick.
		repeating.onUpdate(0.3f);
		assertEquals("the rest of the last interval carries over", 4, events.size());
		once.reset();
		once.onUpdate(0.5f);
		assertEquals(5, events.size());
		// A one-shot TimerHandler fires once, however much time passes.
		TimerHandler timer = new TimerHandler(1, false, t -> events.add("timer"));
		timer.onUpdate(3);
		timer.onUpdate(3);
		assertEquals(6, events.size());
	}

	@Test
	public void aModifierEndsAfterItsDurationTellsItsListenerAndIsRemoved() {
		Entity text = new Entity();
		ModifierListener listener = new ModifierListener() {
			@Override
			public void onModifierStarted(Modifier m, Object item) {
				events.add("started");
			}

			@Override
			public void onModifierFinished(Modifier m, Object item) {
				events.add(item == text ? "finished" : "other");
			}
		};
		text.registerEntityModifier(new AlphaModifier(1, 1, 0, listener));
		// Halfway through 1 s, the alpha goes from 1 to 0 is at 0.5.
		text.onUpdate(0.5f);
		assertEquals(0.5f, text.getAlpha(), 0.001);
		assertEquals(List.of("started"), events);
		// 1.1 s passes the 1 s duration, so it finishes and is removed.
		text.onUpdate(0.6f);
		text.onUpdate(1);
		assertEquals(0, text.getAlpha(), 0.001);
		assertEquals(List.of("started", "finished"), events);
		MoveYModifier kept = new MoveYModifier(1, 0, 100, null, Easing.getDefault());
		kept.setRemoveWhenFinished(false);
		text.registerEntityModifier(kept);
		text.onUpdate(2);
		text.setPosition(0, 5);
		text.onUpdate(1);
		assertEquals("a finished modifier sets nothing more", 5, text.getY(), 0);
	}

	@Test
	public void aTouchGoesToTheTopmostShownAreaUnderIt() {
		EngineScene scene = new EngineScene();
		Shape below = area("below", 0, 0), above = area("above", 10, 10), hidden = area("hidden", 20, 20);
		scene.attachChild(below);
		scene.attachChild(above);
		scene.attachChild(hidden);
		hidden.setVisible(false);
		for (Shape s : new Shape[] { hidden, above, below }) {
			scene.registerTouchArea(s);
		}
		scene.setOnSceneTouchListener((s, e) -> events.add("scene"));
		// "hidden" is registered first but ignored; "above" was attached later, so it wins over
		// "below".
		touch(scene, 30, 30);
		below.setZIndex(1);
		// Raising the z-index only takes effect once the children are sorted.
		scene.sortChildren();
		touch(scene, 30, 30);
		touch(scene, 5, 5);
		touch(scene, 300, 300);
		assertEquals(List.of("above", "below", "below", "scene"), events);
		EngineScene popup = new EngineScene();
		// Passing true for the modal flag makes the child scene take every touch.
		scene.setChildScene(popup, false, true, true);
		touch(scene, 30, 30);
		assertEquals("a modal child scene takes every touch", 4, events.size());
	}

	private Shape area(String name, float x, float y) {
		return new Shape(x, y, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float localX, float localY) {
				events.add(name);
				return true;
			}
		};
	}

	private static void touch(EngineScene scene, float x, float y) {
		scene.onSceneTouchEvent(new TouchEvent(MotionEvent.ACTION_DOWN, x, y));
	}
}
