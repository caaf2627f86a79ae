/*
 * Owns the pool of yes/no dialogs the game shows and decides which one appears. resetWindow()
 * hides and drops the current pool, then builds three fixed dialogs held in fields and 44 numbered
 * ones held in a list. It must run before showWindow(), showNoAdWindow(), showShowAdWindow() or
 * showTakeOffClothWindow(), which otherwise find an empty list or null fields.
 * showGenderConfirmWindow() and showSPWindow() instead build a fresh dialog on each call, picking
 * a positive or negative wording at random.
 */
package com.welmelor.whyConfirm2.window;

import com.welmelor.whyConfirm2.scene.GameScene;

import java.util.ArrayList;

import unnamed.AddCoinBothWindow;
import unnamed.AddCoinNoWindow;
import unnamed.AddCoinYesWindow;
import unnamed.AddMonsterWindow;
import unnamed.AddPumpkinNoWindow;
import unnamed.AddPumpkinYesWindow;
import unnamed.ArrowHiddenWindow;
import unnamed.ArrowVisibleWindow;
import unnamed.BlackBgInvertWindow;
import unnamed.BlackBgWindow;
import unnamed.ChristmasWindow;
import unnamed.ConfuseBgInvertWindow;
import unnamed.ConfuseBgWindow;
import unnamed.CheatTextWindow;
import unnamed.DangDinFaceNoWindow;
import unnamed.DangDinFaceYesWindow;
import unnamed.EatMushroomWindow;
import unnamed.FakePlayerNoWindow;
import unnamed.FakePlayerYesWindow;
import unnamed.FlipHorizontalNoWindow;
import unnamed.FlipHorizontalWindow;
import unnamed.FlipVerticalNoWindow;
import unnamed.FlipVerticalWindow;
import unnamed.HalfScoreWindow;
import unnamed.HideGirlWindow;
import unnamed.HideManWindow;
import unnamed.IsGentlemanWindow;
import unnamed.MoveSpeedNoWindow;
import unnamed.MoveSpeedYesWindow;
import unnamed.NarutoPlayerNoWindow;
import unnamed.NarutoPlayerYesWindow;
import unnamed.NoAdWindow;
import unnamed.NoEatMushroomWindow;
import unnamed.NotGentlemanWindow;
import unnamed.OpenMusicWindow;
import unnamed.OpenSoundWindow;
import unnamed.PlayerScaleDownWindow;
import unnamed.PlayerScaleUpWindow;
import unnamed.PlayerToEnemyInvertWindow;
import unnamed.PlayerToEnemyWindow;
import unnamed.RandomUtil;
import unnamed.ResetScoreConfirmWindow;
import unnamed.ResetScoreWindow;
import unnamed.ResetStageNoWindow;
import unnamed.ResetStageYesWindow;
import unnamed.ScoreHalveWindow;
import unnamed.ScoreIncreaseWindow;
import unnamed.ScoreNoIncreaseWindow;
import unnamed.ShowAdWindow;
import unnamed.ShowGirlWindow;
import unnamed.ShowManWindow;
import unnamed.TakeOffClothWindow;

public class WindowManager
{
	GameScene mScene;
	/**
	 * Raw list of Window objects forming the random pool; each entry is cast back to Window when
	 * read.
	 */
	ArrayList mWindowList;
	Window mTakeOff;
	Window mNoAd;
	Window mShowAd;
	/**
	 * Chooses the girl or the man dialogs in showSPWindow(); this class never assigns it, so it
	 * stays false, giving the man branch, unless it is set from outside.
	 */
	public boolean mIsGentalmen;
	public boolean mShowSP = false;
	/**
	 * Supplies the names from "22" upward; after resetWindow() it holds 44, one past the last
	 * name, which equals the list size.
	 */
	int mWindowCount;

	public WindowManager(GameScene pScene)
	{
		mWindowList = new ArrayList();
		mScene = pScene;
	}
	
	/**
	 * After resetWindow() this is 44, counting neither the three fixed dialogs nor the gender and
	 * SP dialogs.
	 */
	public int getWindowCount()
	{
		return mWindowList.size();
	}

	// 重設窗片重頭開始
	public void resetWindow()
	{
		mShowSP = false;

		// 清除所有窗片
		for (Object tmp : mWindowList)
		{
			((Window) tmp).hide();
		}
		// Hiding before clearing matters because each Window attached its rectangle to the scene
		// in its constructor; dropping the list does not detach them, so any left visible would
		// stay on screen.
		mWindowList.clear();

		// 這個是固定的窗片
		mTakeOff = new TakeOffClothWindow(this, mScene, "takeoff", "把衣服脫掉嗎？");
		// These three fixed dialogs stay outside mWindowList, so showWindow() never picks them;
		// they appear only through their own show methods.
		mNoAd = new NoAdWindow(this, mScene, "noAd", "想要消除廣告嗎？");
		mShowAd = new ShowAdWindow(this, mScene, "showAd", "想要恢復廣告嗎？");

		// -1
		Window window = new AddMonsterWindow(this, mScene, "-1", "這不是怪獸對打機嗎？");
		// Names label each dialog and differ from list positions: "-1" sits at index 0 and "1.5"
		// at index 3. The early names are written by hand, and the later ones come from
		// mWindowCount.
		mWindowList.add(window);

		// 0
		window = new Window(mScene, "0", "天氣不錯嗎？");
		// A plain Window has only the base behaviour, so either answer just hides it.
		mWindowList.add(window);

		// 1
		window = new OpenSoundWindow(this, mScene, "1", "開啟音效嗎？");
		mWindowList.add(window);
		
		// 1.5
		window = new OpenMusicWindow(this, mScene, "1.5", "開啟音樂嗎？");
		mWindowList.add(window);

		// 2
		window = new ScoreIncreaseWindow(this, mScene, "2", "分數要增加嗎？");
		mWindowList.add(window);

		// 3
		window = new ScoreNoIncreaseWindow(this, mScene, "3", "分數不要增加嗎？");
		mWindowList.add(window);

		// 4
		window = new ScoreHalveWindow(this, mScene, "4", "分數減半嗎？");
		mWindowList.add(window);

		// 5
		window = new HalfScoreWindow(this, mScene, "5", "分數不要減半嗎？");
		mWindowList.add(window);

		// 6
		window = new ResetScoreWindow(this, mScene, "6", "分數不要歸零？");
		mWindowList.add(window);

		// 7
		window = new ResetScoreConfirmWindow(this, mScene, "7", "分數要歸零嗎？");
		mWindowList.add(window);

		// 10
		window = new AddPumpkinYesWindow(this, mScene, "10", "今天是萬聖節嗎？");
		mWindowList.add(window);

		// 11
		window = new AddPumpkinNoWindow(this, mScene, "11", "今天不是萬聖節嗎？");
		mWindowList.add(window);

		// 12
		window = new ConfuseBgWindow(this, mScene, "12", "要有花背景嗎？");
		mWindowList.add(window);

		// 13
		window = new ConfuseBgInvertWindow(this, mScene, "13", "不要有花背景嗎？");
		mWindowList.add(window);

		// 14
		window = new BlackBgWindow(this, mScene, "14", "要有黑背景嗎？");
		mWindowList.add(window);

		// 15
		window = new BlackBgInvertWindow(this, mScene, "15", "不要有黑背景嗎？");
		mWindowList.add(window);

		// 16
		window = new EatMushroomWindow(this, mScene, "16", "要吃香菇嗎？");
		mWindowList.add(window);

		// 17
		window = new NoEatMushroomWindow(this, mScene, "17", "不要吃香菇嗎？");
		mWindowList.add(window);

		// 18
		window = new FakePlayerYesWindow(this, mScene, "18", "要人陪你嗎？");
		mWindowList.add(window);

		// 19
		window = new FakePlayerNoWindow(this, mScene, "19", "不要人陪你嗎？");
		mWindowList.add(window);

		// 20
		window = new NarutoPlayerYesWindow(this, mScene, "20", "要學分身術嗎？");
		mWindowList.add(window);

		// 21
		window = new NarutoPlayerNoWindow(this, mScene, "21", "不要學分身術嗎？");
		mWindowList.add(window);
		
		// from here on, use variable instead of hardcode number
		mWindowCount = 22;

		// 22
		window = new MoveSpeedYesWindow(this, mScene, Integer.toString(mWindowCount), "想要加速嗎？");
		// Incrementing right after each dialog is built gives the next dialog the next name: this
		// one is "22" and the one after is "23".
		mWindowCount++;
		mWindowList.add(window);

		// 23
		window = new MoveSpeedNoWindow(this, mScene, Integer.toString(mWindowCount), "不想要加速嗎？");
		mWindowCount++;
		mWindowList.add(window);

		// 24
		window = new ResetStageYesWindow(this, mScene, Integer.toString(mWindowCount), "想要人生重來嗎？");
		mWindowCount++;
		mWindowList.add(window);

		// 25
		window = new ResetStageNoWindow(this, mScene, Integer.toString(mWindowCount), "不要人生重來嗎？");
		mWindowCount++;
		mWindowList.add(window);

		// 26
		window = new PlayerScaleDownWindow(this, mScene, Integer.toString(mWindowCount), "覺得香蕉太大嗎？");
		mWindowCount++;
		mWindowList.add(window);

		// 27
		window = new PlayerScaleUpWindow(this, mScene, Integer.toString(mWindowCount), "覺得香蕉太小嗎？");
		mWindowCount++;
		mWindowList.add(window);

		// 28
		window = new AddCoinYesWindow(this, mScene, Integer.toString(mWindowCount), "你很缺錢嗎？");
		mWindowCount++;
		mWindowList.add(window);

		// 29
		window = new AddCoinNoWindow(this, mScene, Integer.toString(mWindowCount), "你不缺錢嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 30
		window = new DangDinFaceNoWindow(this, mScene, Integer.toString(mWindowCount), "知道什麼是淡定嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 31
		window = new DangDinFaceYesWindow(this, mScene, Integer.toString(mWindowCount), "不知道什麼是淡定嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 32
		window = new CheatTextWindow(this, mScene, Integer.toString(mWindowCount), "你有作弊嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 33
		window = new AddCoinBothWindow(this, mScene, Integer.toString(mWindowCount), "先別管香蕉了\n你聽過安麗嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 34
		window = new PlayerToEnemyWindow(this, mScene, Integer.toString(mWindowCount), "想要偽裝成敵人嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 35
		window = new PlayerToEnemyInvertWindow(this, mScene, Integer.toString(mWindowCount), "不要偽裝成敵人嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 36
		window = new FlipHorizontalWindow(this, mScene, Integer.toString(mWindowCount), "要操作左右相反嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 37
		window = new FlipHorizontalNoWindow(this, mScene, Integer.toString(mWindowCount), "不要操作左右相反嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 38
		window = new FlipVerticalWindow(this, mScene, Integer.toString(mWindowCount), "要操作上下顛倒嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 39
		window = new FlipVerticalNoWindow(this, mScene, Integer.toString(mWindowCount), "不要操作上下顛倒嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 40
		window = new Window(mScene, Integer.toString(mWindowCount), "是否？是否！是否！？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 41
		window = new ArrowVisibleWindow(this, mScene, Integer.toString(mWindowCount), "膝蓋中了一箭嗎？");
		mWindowCount++;
		mWindowList.add(window);
		
		// 42
		window = new ArrowHiddenWindow(this, mScene, Integer.toString(mWindowCount), "膝蓋沒中了一箭嗎？");
		mWindowCount++;
		mWindowList.add(window);

		// 43
		window = new ChristmasWindow(this, mScene, Integer.toString(mWindowCount), "今天是聖誕節嗎？");
		// This is the last pool entry, named "43", so mWindowCount ends at 44.
		mWindowCount++;
		mWindowList.add(window);
	}

	// 檢查是否是紳士
	public void showGenderConfirmWindow()
	{
		// 隨機決定用正面或反面的問法
		final int gender = RandomUtil.random(0, 1);
		Window window;
		// A value of 0 picks the IsGentlemanWindow wording, and any other value picks the
		// NotGentlemanWindow one.
		if (gender == 0)
		{
			window = new IsGentlemanWindow(this, mScene, "gender", "你是紳士嗎？");
		} else
		{
			window = new NotGentlemanWindow(this, mScene, "gender", "你不是紳士嗎？");
		}

		// The dialog is built fresh on each call and kept in no field or list, so resetWindow()
		// never hides it.
		window.show();
		mScene.mScene.sortChildren();
	}

	public void showNoAdWindow()
	{
		// This relies on resetWindow() having run, since mNoAd is null until then.
		mNoAd.show();
	}

	public void showSPWindow()
	{
		// 隨機決定用正面或反面的問法
		final int gender = RandomUtil.random(0, 1);
		Window window;
		// The flag picks the girl or the man pair, and the random value picks the show or hide
		// wording. That gives four possible dialogs, named "girl" or "man".
		if (mIsGentalmen)
		{
			if (gender == 0)
			{
				window = new ShowGirlWindow(this, mScene, "girl", "顯示美女圖嗎？");
			} else
			{
				window = new HideGirlWindow(this, mScene, "girl", "不顯示美女圖嗎？");
			}
		} else
		{
			if (gender == 0)
			{
				window = new ShowManWindow(this, mScene, "man", "顯示帥哥圖嗎？");
			} else
			{
				window = new HideManWindow(this, mScene, "man", "不顯示帥哥圖嗎？");
			}
		}
		
		window.show();
	}

	public void showShowAdWindow()
	{
		mShowAd.show();
	}

	public void showTakeOffClothWindow()
	{
		mTakeOff.show();
	}

	// 顯示一個隨機窗片
	public void showWindow()
	{
		// The upper bound is size minus one, so with 44 entries each index from 0 to 43 can be
		// drawn.
		final int index = RandomUtil.random(0, mWindowList.size() - 1);
		// Picking does not remove the entry, so the same dialog can come up again, even twice in a
		// row.
		Window window = (Window) mWindowList.get(index);
		window.show();
	}
}
