package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Environment;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.scene.RankScene;

import gameserver.GameServer;

import java.io.File;
import java.net.BindException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Message2;
import unnamed.SocketClient;

/** RankScene's jobs, tapped as a player would, against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RankSceneTest {
	private GameServer server;

	@After
	public void stopServer() throws Exception {
		if (server != null) {
			server.stop();
		}
	}

	/** The stand-in on the ports the code names; waits while another run on this machine holds them. */
	private void serve() throws Exception {
		// Retries every 500 ms and throws the BindException on the 61st failure, after about 30 s.
		for (int i = 0; server == null; i++) {
			try {
				server = new GameServer().start(80, 4040);
			} catch (BindException e) {
				if (i == 60) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
	}

	private static void addAccount(String name) {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, "com.google"));
	}

	/** Starts the game and answers the title's question with 否, which leads to the ranking. */
	private static GameHost atRanking() {
		GameHost host = new GameHost();
		assertTrue(host.runUntilScene("TitleScene", 15));
		host.tap(315, 461);
		assertTrue(host.runUntilScene("RankScene", 5));
		return host;
	}

	/** Plays a round (ended as a face ending it would), gives it the score and time, and taps 排行榜. */
	private static GameHost rankRound(int score, int time) {
		GameHost host = new GameHost();
		assertTrue(host.runUntilScene("TitleScene", 15));
		host.tap(135, 461);
		GameScene game = (GameScene) host.activity.getYoScene("GameScene");
		// Waits up to 2 for a game over. If none comes, the round is ended directly.
		if (!host.runUntil(() -> game.mGameOver, 2)) {
			game.endGame();
		}
		// The ending runs first, so the score and time set after it are the ones ranked.
		host.run(200);
		game.setScore(score);
		game.mTime.set(time);
		host.tap(330, 480);
		assertTrue(host.runUntilScene("RankScene", 5));
		return host;
	}

	private static boolean shows(GameHost host, String... texts) {
		// Waits up to 30 until all the texts show at once, because the list arrives after a server
		// round trip.
		return host.runUntil(() -> host.texts().containsAll(List.of(texts)), 30);
	}

	@Test
	public void highScoresAndHighTimesAreListedFromTheServer() throws Exception {
		serve();
		// Rows are stored as id!name!score!time.
		server.store("a!Alice!500!40");
		server.store("b!Bob!900!8");
		GameHost host = atRanking();
		// The score list is ordered by score, highest first. After the tap, the time list is
		// ordered by time, so Alice's 40 leads.
		assertTrue(host.texts().toString(), shows(host, "分數", "1. Bob", "900", "2. Alice", "500"));
		host.tap(90, 310);
		assertTrue(host.texts().toString(), shows(host, "時間", "1. Alice", "40", "2. Bob", "8"));
		host.tap(90, 230);
		assertTrue(host.texts().toString(), shows(host, "分數", "1. Bob", "900"));
	}

	@Test
	public void uploadSendsTheRoundAndRefreshesTheList() throws Exception {
		serve();
		addAccount("gentleman@gmail.com");
		GameHost host = rankRound(4321, 17);
		host.tap(90, 130);
		// The uploaded name is the account's part before "@".
		assertTrue(host.texts().toString(), shows(host, "上傳分數", "1. gentleman", "4321"));
		host.tap(90, 310);
		assertTrue(host.texts().toString(), shows(host, "1. gentleman", "17"));
	}

	@Test
	public void anUnreachableServerAnswersE1() throws Exception {
		BlockingQueue<String> answers = new ArrayBlockingQueue<>(2);
		// Names under .example do not resolve, so the client reports e1 through the callback. The
		// wait is up to 20 s.
		new SocketClient("gamehost.example", 4040, answers::add, new Message2("a!b!1!2"));
		assertEquals("e1", answers.poll(20, TimeUnit.SECONDS));
	}

	@Test
	public void theRoundsBestIsKeptLocallyAndReadAfterARestart() throws Exception {
		GameHost host = rankRound(1500, 12);
		host.tap(90, 390);
		String best = "最高時間 : 12 秒 / 最高分數 : 1500 分";
		assertTrue(host.texts().toString(), host.texts().contains(best));
		// Clearing the singletons forces the best to be read back from the save.
		SaveFileTest.restartProcess();
		host = atRanking();
		host.tap(90, 390);
		assertTrue(host.texts().toString(), host.texts().contains(best));
	}

	@Test
	public void renameShowsAndSavesTheName() throws Exception {
		GameHost host = atRanking();
		host.tap(70, 15);
		// Spaces are removed before the name is shown and saved.
		host.type(" Gentle man ");
		assertTrue(host.texts().toString(), host.texts().contains("Gentleman"));
		File save = new File(Environment.getExternalStorageDirectory(), "Android/data/com.welmelor/whyConfirm2/nickname.sav");
		assertTrue(Files.readAllLines(save.toPath()).contains("nickname:Gentleman"));
	}

	@Test
	public void namesAreCutToEightWideLettersAndAnEmptyOneIsTheAccountsPrefix() {
		addAccount("abcdefghijklmnopqrs@gmail.com");
		GameHost host = atRanking();
		RankScene rank = (RankScene) host.activity.getYoScene("RankScene");
		// Before any rename, the nickname is the account name before "@".
		assertEquals("abcdefghijklmnopqrs", rank.nickname);
		// Wide letters count as two, so eight wide or sixteen narrow are kept. ":", ";", "@", "!"
		// and spaces are dropped. A name left empty falls back to the account prefix cut to 16.
		String[][] typedAndKept = { { "一二三四五六七八九十", "一二三四五六七八" },
				{ "ABCDEFGHIJKLMNOPQRST", "ABCDEFGHIJKLMNOP" }, { "a: b;@c", "abc" }, { " ! ", "abcdefghijklmnop" } };
		for (String[] name : typedAndKept) {
			host.tap(70, 15);
			host.type(name[0]);
			assertEquals(name[1], rank.nickname);
			assertTrue(host.texts().contains(name[1]));
		}
	}

	@Test
	public void rankingRowsAreReadFromTheListText() {
		GameHost host = atRanking();
		RankScene rank = (RankScene) host.activity.getYoScene("RankScene");
		// With this false, the rows show under 時間.
		rank.mIsShowScore = false;
		// Each row is written as #name!value#.
		rank._setHighScore("#Ann!30##Ben!7#");
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("時間", "1. Ann", "30", "2. Ben", "7")));
	}

	@Test
	public void playAgainStartsARoundAndRateOpensTheStore() {
		GameHost host = atRanking();
		host.tap(90, 530);
		Intent store = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.welmelor.whyConfirm2", store.getDataString());
		host.tap(90, 630);
		assertTrue(host.runUntilScene("GameScene", 5));
		// "時間: 1秒" shows once the new round has run for a second.
		assertTrue(host.texts().toString(), host.runUntil(() -> host.texts().contains("時間: 1秒"), 5));
	}
}
