package com.welmelor.whyConfirm2.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.physics.box2d.Body;
import com.welmelor.whyConfirm2.GameHost;
import com.welmelor.whyConfirm2.PhyObj;
import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.scene.RankScene;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CoinPhyObj;
import unnamed.DodgeEnemy;
import unnamed.Entity;
import unnamed.PlayerScaleObj;

/** The jobs of a round of GameScene, played through the game's own classes from the title on. */
@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {
	private GameHost host;
	private GameScene game;

	@Before
	public void enterGame() {
		host = new GameHost();
		assertTrue(host.runUntilScene("TitleScene", 15));
		// On the title, (150, 480) is the 是 answer; it must start the round at once.
		host.tap(150, 480);
		assertEquals("GameScene", host.sceneName());
		game = (GameScene) host.activity.getYoScene("GameScene");
	}

	/** Takes the round's own faces out and moves the collision box away, so the round lasts. */
	private void keepRoundAlive() {
		for (PhyObj obj : objects(PhyObj.class)) {
			game.mPhyObjManager.removePhyObj(obj);
		}
		// Parked far outside the 480 x 800 scene, so nothing can touch it and end the round.
		GameScene.mCollide.setPosition(-5000, -5000);
		host.run(50);
	}

	/**
	 * Only direct children of the scene are searched, in child order.
	 */
	private <T> List<T> objects(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (int i = 0; i < game.mScene.getChildCount(); i++) {
			Entity e = game.mScene.getChild(i);
			if (type.isInstance(e)) {
				found.add(type.cast(e));
			}
		}
		return found;
	}

	/** Opens the window of that type as the game does and taps its 是 or 否 where it opened. */
	private Window answer(Window w, boolean yes) {
		w.show();
		float x = w.window.getX(), y = w.window.getY();
		// Every question window must open fully visible, with its top-left within x 0..80 and y
		// 0..500.
		assertTrue(w.window.isVisible() && x >= 0 && x <= 80 && y >= 0 && y <= 500);
		// The buttons sit at fixed offsets in the window: 是 at (110, 230), 否 at (290, 230).
		host.tap(x + (yes ? 110 : 290), y + 230);
		assertFalse(w.mWindowName, w.window.isVisible());
		return w;
	}

	/**
	 * Answers the first window of that type in the manager's list; fails with the type's name if
	 * there is none.
	 */
	private Window answer(Class<? extends Window> type, boolean yes) {
		for (Object w : game.mWindowMgr.mWindowList) {
			if (type.isInstance(w)) {
				return answer((Window) w, yes);
			}
		}
		throw new AssertionError(type.getSimpleName());
	}

	/** Puts an object's body (and so its sprite) with its centre at a scene point, at rest. */
	private void place(PhyObj obj, float x, float y) {
		Body body = obj.getBody();
		// Bodies are in metres at 32 pixels each: (240, 900) becomes (7.5, 28.125).
		body.setTransform(x / 32, y / 32, 0);
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity(0);
		// The sprite follows its body only once the world has stepped.
		host.run(20);
	}

	@Test
	public void tiltingMovesTheBananaAsTheWindowsSay() {
		keepRoundAlive();
		host.tilt(2, 1);
		assertEquals(246, GameScene.mPlayer.getX(), 0.01);
		assertEquals(403, GameScene.mPlayer.getY(), 0.01);
		answer(unnamed.MoveSpeedYesWindow.class, true);
		host.tilt(2, 0);
		// The same tilt now moves it 12 further, from 246 to 258.
		assertEquals(258, GameScene.mPlayer.getX(), 0.01);
		answer(unnamed.FlipHorizontalWindow.class, true);
		host.tilt(2, 0);
		// The flip reverses the x response, bringing it from 258 back to 246.
		assertEquals(246, GameScene.mPlayer.getX(), 0.01);
		answer(unnamed.ArrowVisibleWindow.class, true);
		host.tilt(-10, 0);
		assertEquals(255, GameScene.mPlayer.getX(), 0.01);
		// A huge tilt shows the clamp: x stops at 416 and y at 736.
		host.tilt(-1000, 1000);
		assertEquals(416, GameScene.mPlayer.getX(), 0.01);
		assertEquals(736, GameScene.mPlayer.getY(), 0.01);
	}

	@Test
	public void theClockScoresFacesAndQuestionsComeOnTime() {
		keepRoundAlive();
		host.run(1000);
		// One second of play gives 100 points.
		assertTrue(host.texts().containsAll(List.of("時間: 1秒", "分數: 100分")));
		host.run(4050);
		assertEquals(1, objects(DodgeEnemy.class).size());
		host.run(15000);
		assertTrue(host.texts().contains("你是紳士嗎？") || host.texts().contains("你不是紳士嗎？"));
		host.run(10000);
		// 1000 + 4050 + 15000 + 10000 ms is 30.05 s, so the clock shows 30.
		assertEquals(30, game.mTime.get());
		assertTrue("a question every 5 s after the gentleman one", questions() >= 2);
	}

	private long questions() {
		// Only full-width ？ counts, so the title's "要開始遊戲嗎?" with its ASCII ? is not a question
		// here.
		return host.texts().stream().filter(t -> t.endsWith("？")).count();
	}

	@Test
	public void objectsGetBodiesFromTheShapesFileMoveBounceAndFallOut() {
		keepRoundAlive();
		game.addEnemy();
		host.run(20);
		PhyObj face = objects(DodgeEnemy.class).get(0);
		assertEquals(1, face.getBody().getFixtureList().size);
		float[] start = face.getSceneCenterCoordinates();
		host.run(6000);
		float[] center = face.getSceneCenterCoordinates();
		assertTrue("moved", Math.hypot(center[0] - start[0], center[1] - start[1]) > 10);
		// The sprite's centre must stay within half a pixel of the body's position times 32.
		assertEquals(face.getBody().getPosition().x * 32, center[0], 0.5);
		assertTrue("kept on screen by the walls", center[0] > 0 && center[0] < 480 && center[1] > 0 && center[1] < 800);
		// y 900 is below the 800-high scene: a fallen object is hidden and its body made inactive.
		place(face, 240, 900);
		assertFalse(face.isVisible());
		assertFalse(face.getBody().isActive());
	}

	@Test
	public void touchingTheBananaScoresADodgeAndItsMiddleEndsTheRound() {
		keepRoundAlive();
		// A set game-over flag also keeps the banana's own box from ending the round early.
		game.mGameOver = true; // the clock stands still: only the collisions score
		game.addCoin(1);
		game.addMushroom();
		game.addEnemy();
		host.run(20);
		PhyObj coin = objects(CoinPhyObj.class).get(0), mushroom = objects(PlayerScaleObj.class).get(0);
		PhyObj face = objects(DodgeEnemy.class).get(0);
		place(face, 150, 150);
		place(mushroom, 400, 150);
		place(coin, 400, 650);
		GameScene.mCollide.setPosition(20, 20);
		game.mScore.set(0);
		// (272, 432) is taken as the banana's middle; a coin there scores 200 and leaves the
		// scene.
		place(coin, 272, 432);
		host.run(50);
		assertEquals(200, game.mScore.get());
		assertEquals(null, coin.getParent());
		// Lets the coin's score settle before the dodge is measured.
		host.run(900);
		int before = game.mScore.get();
		// Near the banana but off its middle: a dodge worth 1000, not the end of the round.
		place(face, 220, 432);
		assertEquals(before + 1000, game.mScore.get());
		assertTrue(host.texts().contains("看我神迴避!"));
		place(face, 150, 150);
		// The dodge text must be gone within 1100 ms.
		host.run(1100);
		assertFalse("the dodge text fades and goes", host.texts().contains("看我神迴避!"));
		place(mushroom, 272, 432);
		host.run(50);
		assertEquals(2, GameScene.mPlayer.getScaleX(), 0);
		assertEquals(null, mushroom.getParent());
		place(face, 272, 432);
		assertTrue(host.texts().containsAll(List.of("...才怪", "遊戲結束", "重試", "排行榜")));
	}

	@Test
	public void eachQuestionWindowOpensSomewhereAndItsAnswersDoWhatItAsks() {
		keepRoundAlive();
		// Only the windows answered here open, and the score changes only by their answers.
		game.mGameOver = true;
		GameScene.mPlayer.setPosition(-5000, -5000);
		// Iterates over a copy, since answering may change the manager's list.
		for (Object w : new ArrayList<>(game.mWindowMgr.mWindowList)) {
			// The reset-stage windows would restart the round, so they are answered only at the
			// end.
			if (!(w instanceof unnamed.ResetStageYesWindow || w instanceof unnamed.ResetStageNoWindow)) {
				answer((Window) w, true);
				answer((Window) w, false);
			}
		}
		game.setScore(10);
		answer(unnamed.ScoreIncreaseWindow.class, true);
		answer(unnamed.HalfScoreWindow.class, false);
		assertEquals(10, game.mScore.get());
		// Even the 否 answer must zero the score.
		answer(unnamed.ResetScoreWindow.class, false);
		assertEquals(0, game.mScore.get());
		answer(new unnamed.IsGentlemanWindow(game.mWindowMgr, game, "gender", "你是紳士嗎？"), true);
		assertTrue(game.mWindowMgr.mIsGentalmen);
		answer(new unnamed.ShowGirlWindow(game.mWindowMgr, game, "girl", "顯示美女圖嗎？"), true);
		assertTrue(game.mShowSP);
		answer(game.mWindowMgr.mTakeOff, true);
		assertTrue(host.texts().contains("我脫了♥"));
		answer(unnamed.ResetStageYesWindow.class, true);
		host.run(50);
		assertEquals(0, game.mTime.get());
		answer(unnamed.PlayerToEnemyWindow.class, false);
		// Tile indexes 0..7 are the dressed frames.
		assertTrue("the new round's banana is dressed", GameScene.mPlayer.getCurrentTileIndex() < 8);
	}

	@Test
	public void theRoundsEndOffersARetryAndTheRanking() {
		keepRoundAlive();
		game.mScore.set(1234);
		game.endGame();
		// On the game-over screen (150, 480) retries and (330, 480) opens the ranking.
		host.tap(150, 480);
		host.run(100);
		assertFalse(game.mGameOver);
		assertFalse(host.texts().contains("遊戲結束"));
		game.mTime.set(7);
		game.mScore.set(4321);
		game.endGame();
		host.tap(330, 480);
		assertTrue(host.runUntilScene("RankScene", 1));
		assertTrue(host.texts().containsAll(List.of("分數: 4321分", "時間: 7秒")));
	}

	@Test
	public void theBannerShowsAndTheAdWindowsHideAndShowIt() {
		keepRoundAlive();
		View ad = host.activity.getAdView();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		assertTrue(host.activity.getAdView().getLastRequest().isTesting());
		game.addEnemy();
		answer(game.mWindowMgr.mNoAd, true);
		host.run(50);
		assertEquals(View.GONE, ad.getVisibility());
		// The added face plus those that come with the no-ad answer make 11.
		assertEquals(11, objects(DodgeEnemy.class).size());
		host.run(2000);
		assertEquals("a cage enemy a second", 13, objects(DodgeEnemy.class).size());
		answer(game.mWindowMgr.mShowAd, true);
		host.run(50);
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void musicPlaysFromTheTitleAndTheWindowsSwitchSoundAndMusic() {
		keepRoundAlive();
		assertTrue(host.activity.isMusicPlaying());
		answer(unnamed.OpenSoundWindow.class, false);
		assertFalse(host.activity.isSoundEnabled());
		answer(unnamed.OpenMusicWindow.class, false);
		assertFalse(host.activity.isMusicPlaying());
		answer(unnamed.OpenMusicWindow.class, true);
		assertTrue(host.activity.isMusicPlaying());
		List<String> told = new ArrayList<>();
		host.activity.stopMusic_FadeOut(0.5f, () -> told.add("faded out"));
		host.run(800);
		assertFalse(host.activity.isMusicPlaying());
		host.activity.playMusic_FadeIn("BGM", 0.5f, () -> told.add("faded in"));
		host.run(800);
		// Each fade calls back once, in the order the fades were started.
		assertEquals(List.of("faded out", "faded in"), told);
	}
}
