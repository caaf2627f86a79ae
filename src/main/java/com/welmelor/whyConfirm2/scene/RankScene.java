/*
 * Shows the leaderboard screen: a scrollable list of up to 60 name and value rows, buttons that
 * switch between an online score list, an online time list and the locally saved bests, plus
 * nickname editing and score upload. loadScene builds every element once, and onEnterScene then
 * refreshes the nickname and saved records and requests the online score list. Online lists are
 * requested through a VersionChecker fetch with a callback that receives this scene. Local records
 * live in a save file as strings, where "null" marks a missing key.
 */
package com.welmelor.whyConfirm2.scene;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.welmelor.lib.input.YoInputWindow;

import unnamed.BaseScene;
import unnamed.ChangeableText;
import unnamed.EngineScene;
import unnamed.AccelerometerListener;
import unnamed.FloatingText;
import unnamed.HighScoreButton;
import unnamed.HighScoreVersionCallback;
import unnamed.HighTimeButton;
import unnamed.LocalScoreButton;
import unnamed.Message2;
import unnamed.NicknameSaver;
import unnamed.PlayAgainButton;
import unnamed.RandomInt;
import unnamed.RateButton;
import unnamed.Rectangle;
import unnamed.SaveFile;
import unnamed.SaveFileManager;
import unnamed.ScrollLayer;
import unnamed.SocketClient;
import unnamed.TouchButton;
import unnamed.TouchEvent;
import unnamed.UploadResultCallback;
import unnamed.UploadScoreButton;
import unnamed.VersionCheckCallback;
import unnamed.VersionChecker;

public class RankScene extends BaseScene implements
		AccelerometerListener {
	/**
	 * Stays empty when the device has no account of the queried type.
	 */
	public String playerAccount = "";
	ChangeableText mScoreType;
	RandomInt mTime, mScore;
	public ChangeableText mUploadText, mUserName;
	ChangeableText mTimeText, mScoreTxt, mLocalScore;
	/**
	 * Rows are placed 30 px apart from y 50, so row 59 sits at 1820, inside the 1880-high scroll
	 * background.
	 */
	ChangeableText[] mRankText = new ChangeableText[60];
	ChangeableText[] mScoreText = new ChangeableText[60];
	ScrollLayer mScrollBar;
	public TouchButton uploadBtn, scoreBtn, timeBtn, localBtn;
	public String nickname;

	boolean mIsProcessing = false;
	/**
	 * Chooses the column header that _setHighScore writes.
	 */
	public boolean mIsShowScore = true;

	public SaveFile mSave = SaveFileManager.getInstance().getFile("nickname");
	SaveFile mLocalSave = SaveFileManager.getInstance().getFile("local");
	String mScoreCache = "";
	String mTimeCache = "";

	VersionChecker mScoreAccessor = new VersionChecker(
			"http://gamehost.example/game/whyConfirm/score.html");
	VersionChecker mTimeAccessor = new VersionChecker(
			"http://gamehost.example/game/whyConfirm/time.html");

	@Override
	public void loadScene() {
		nickname = mSave.get("nickname");
		mScore = new RandomInt();
		mTime = new RandomInt();
		mScene.setOnSceneTouchListener(this);

		// Get email address
		AccountManager am = AccountManager.get(mBaseActivity);
		Account[] accounts = am
				.getAccountsByType("com.google");
		if (accounts.length > 0) {
			// Keeps only the part before "@", so an account "player@host" becomes "player".
			playerAccount = accounts[0].name.split("@")[0]; // gmail account
		}

		// Create scroll bar
		mScrollBar = new ScrollLayer(160, 32, 300, 1880).resetIndex();
		mScrollBar.setLimits(32, 800);
		mScene.attachChild(mScrollBar);
		Rectangle r = new Rectangle(0, 0, 300, 1880,
				getTexture("Black"));
		mScrollBar.addItem(r, 17);

		FloatingText title = new FloatingText(15, 5, getFont("White30"), "紳士排行榜");
		mScrollBar.attachChild(title);

		mScoreType = new ChangeableText(220, 5, getFont("White30"), "分數", 5);
		mScrollBar.attachChild(mScoreType);

		for (int i = 0; i < mRankText.length; i++) {
			mRankText[i] = new ChangeableText(15, 30 * i + 50, getFont("White20"),
					"", 20);
			mScoreText[i] = new ChangeableText(220, 30 * i + 50,
					getFont("White20"), "", 8);
			mScrollBar.attachChild(mRankText[i]);
			mScrollBar.attachChild(mScoreText[i]);
		}

		uploadBtn = new UploadScoreButton(this, this, 10, 100, 160, 60,
				getTiledTexture("Button").getTextureRegion());
		mScene.attachChild(uploadBtn);
		// Hidden until setScore supplies a finished round's values.
		uploadBtn.setVisible(false);

		r = new Rectangle(0, 0, mCamera.getWidth(), 32,
				getTexture("Black"));
		mScene.attachChild(r);

		FloatingText t2 = new FloatingText(150, 5, getFont("White20"),
				"暱稱：");
		mScene.attachChild(t2);

		// The save file reports a missing key as the string "null", so the account name becomes
		// the first nickname and is saved at once.
		if (nickname.equals("null")) {
			nickname = playerAccount;
			mSave.setAndSave("nickname", nickname);
		}
		mUserName = new ChangeableText(230, 5, getFont("White20"), nickname, 40);
		mScene.attachChild(mUserName);

		TouchButton nameBtn = new TouchButton(this, 10, 0, 120, 30,
				getTiledTexture("Button").getTextureRegion()) {
			@Override
			public void customVariableSetup() {
				FloatingText t = new FloatingText(0, 0, getFont("White20"),
						"更名");
				t.setColor(0, 0, 0);
				t.setPosition((getWidth() - t.getWidth()) / 2,
						(getHeight() - t.getHeight()) / 2);
				attachChild(t);
			}

			@Override
			public void onClickedEvent() {
				Intent intent = new Intent();
				YoInputWindow.setInputDetail("8字以內暱稱", mUserName);
				
				// The account length, capped at 16, goes to the saver; a 20-character account
				// gives 16.
				int strLength = playerAccount.length();
				if (strLength > 16)
					strLength = 16;
				YoInputWindow.setTextboxDetail(nickname, 16);
				YoInputWindow.setInputListener(new NicknameSaver(RankScene.this, strLength));
				
				intent.setClass(mBaseActivity, YoInputWindow.class);
				mBaseActivity.startActivity(intent);
			}
		};
		mScene.attachChild(nameBtn);

		scoreBtn = new HighScoreButton(this, this, 10, 200, 160, 60,
				getTiledTexture("Button").getTextureRegion());
		mScene.attachChild(scoreBtn);

		timeBtn = new HighTimeButton(this, this, 10, 280, 160, 60,
				getTiledTexture("Button").getTextureRegion());
		mScene.attachChild(timeBtn);

		localBtn = new LocalScoreButton(this, this, 10, 360, 160, 60,
				getTiledTexture("Button").getTextureRegion());
		mScene.attachChild(localBtn);

		PlayAgainButton playAgainBtn = new PlayAgainButton(this, this, 10, 600, 160, 60,
				getTiledTexture("Button"));
		mScene.attachChild(playAgainBtn);

		mTimeText = new ChangeableText(10, 30, getFont("White20"), "", 12);
		mScoreTxt = new ChangeableText(10, 60, getFont("White20"), "", 12);
		mScene.attachChild(mTimeText);
		mScene.attachChild(mScoreTxt);

		RateButton rateBtn = new RateButton(this, this, 10, 500, 160, 60,
				getTiledTexture("Button"));
		mScene.attachChild(rateBtn);

		// A missing record is written as "0"; otherwise it is parsed as a float and replaced only
		// if the current value is larger.
		String sScore = mLocalSave.get("score");
		float record = 0;
		if (!sScore.equals("null"))
			record = Float.valueOf(sScore);
		else {
			mLocalSave.set("score", "0");
		}
		// These writes use set rather than save, so they reach storage only when onEnterScene
		// calls save.
		if (mScore.get() > record) {
			mLocalSave.set("score", mScore.get() + "");
		}
		sScore = mLocalSave.get("time");
		record = 0;
		if (!sScore.equals("null"))
			record = Float.valueOf(sScore);
		else {
			mLocalSave.set("time", "0");
		}
		if (mTime.get() > record) {
			mLocalSave.set("time", mTime.get() + "");
		}

		mLocalScore = new ChangeableText(160, 32, getFont("White20"), "", 1000);
		mScene.attachChild(mLocalScore);
		mLocalScore
				.setText("最高時間 : " + mLocalSave.get("time") + " 秒\n最高分數 : "
						+ mLocalSave.get("score") + " 分");
		mLocalScore.setVisible(false);
	}

	@Override
	public void onEnterScene() {
		// Reloaded on every entry so a nickname changed in the input window shows up.
		nickname = mSave.get("nickname");
		mUserName.setText(nickname);

		mLocalScore.setVisible(false);
		mScrollBar.setVisible(true);

		String sScore = mLocalSave.get("score");
		float record = 0;
		// Unlike loadScene, a missing record is not written back here; only a larger current value
		// is stored.
		if (!sScore.equals("null"))
			record = Float.valueOf(sScore);
		if (mScore.get() > record) {
			mLocalSave.set("score", mScore.get() + "");
		}
		sScore = mLocalSave.get("time");
		record = 0;
		if (!sScore.equals("null"))
			record = Float.valueOf(sScore);
		if (mTime.get() > record) {
			mLocalSave.set("time", mTime.get() + "");
		}
		mLocalSave.save();

		// Every entry opens on the online score list.
		_showHighScore();
	}

	public void _showHighScore() {
		mScrollBar.setVisible(true);
		mLocalScore.setVisible(false);
		// Tile 1 marks the active tab and tile 0 the others.
		localBtn.setCurrentTileIndex(0);
		timeBtn.setCurrentTileIndex(0);
		scoreBtn.setCurrentTileIndex(1);
		mIsProcessing = true;
		mIsShowScore = true;
		// The response arrives through the callback rather than as a return value.
		mScoreAccessor.fetch(new VersionCheckCallback(this));
	}

	public void _showHighTime() {
		mScrollBar.setVisible(true);
		mLocalScore.setVisible(false);
		localBtn.setCurrentTileIndex(0);
		timeBtn.setCurrentTileIndex(1);
		scoreBtn.setCurrentTileIndex(0);
		mIsProcessing = true;
		mIsShowScore = false;
		// The time list uses a different callback class from the score list.
		mTimeAccessor.fetch(new HighScoreVersionCallback(this));
	}

	public void _showLocalScore() {
		mScrollBar.setVisible(false);
		mLocalScore.setVisible(true);
		mLocalScore.setText("最高時間 : " + mLocalSave.get("time") + " 秒\n最高分數 : "
				+ mLocalSave.get("score") + " 分");
	}

	public void _uploadScore() {
		String score = Integer.toString(mScore.get());
		String time = Integer.toString(mTime.get());

		// While the local records are shown, nothing is sent; the button is only re-enabled and
		// relabelled.
		if (mLocalScore.isVisible()) {
			uploadBtn.setEnabled(true);
			mUploadText.setText("上傳分數");
		} else {
			// Message format: account!nickname!score!time
			new SocketClient("gamehost.example", 4040,
					new UploadResultCallback(this), new Message2(playerAccount
							+ "!" + nickname + "!" + score + "!" + time));
		}

	}

	/**
	 * A null response leaves the rows as they were. For "#a!120#b!90" the split yields "", "a!120"
	 * and "b!90"; the empty piece is skipped, rows show "1. a"/"120" and "2. b"/"90", and the
	 * remaining 58 rows are cleared.
	 */
	public void _setHighScore(String str) {
		if (str != null) {
			if (mIsShowScore)
				mScoreType.setText("分數");
			else
				mScoreType.setText("時間");

			// Entries are separated by '#', each entry is "name!score"
			String[] split = str.split("#");
			int i = 0;
			for (String s : split) {
				if (s.equals(""))
					continue;
				String[] split2 = s.split("!");
				String name = split2[0];
				String score = (split2[1]);
				mRankText[i].setText((i + 1) + ". " + name);
				mScoreText[i].setText(score);
				i++;
			}
			for (; i < mRankText.length; i++) {
				mRankText[i].setText("");
				mScoreText[i].setText("");
			}
		}
	}

	@Override
	public boolean onSceneTouchEvent(EngineScene pScene, TouchEvent pSceneTouchEvent) {
		// Every touch goes to the scroll layer, and returning true marks it as handled.
		mScrollBar.handleTouch(pSceneTouchEvent);
		return true;
	}

	/**
	 * Copies the current values out of the given counters, so later changes to them are not seen
	 * here.
	 */
	public void setScore(RandomInt score, RandomInt time) {
		uploadBtn.setVisible(true);
		mScore.set(score.get());
		mTime.set(time.get());
		mScoreTxt.setText("分數: " + mScore.get() + "分");
		mTimeText.setText("時間: " + mTime.get() + "秒");
	}

	/**
	 * Turns characters above 127 and the quote and angle-bracket characters into numeric entities,
	 * so '<' becomes "&#60;"; all other characters pass through unchanged.
	 */
	public static String encodeHTML(String s) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c > 127 || c == '"' || c == '<' || c == '>') {
				out.append("&#" + (int) c + ";");
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

}
