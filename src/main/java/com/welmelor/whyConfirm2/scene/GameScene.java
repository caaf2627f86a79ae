/*
 * Runs one round of a tilt-controlled dodge game. Entering the scene builds the physics walls, two
 * starting faces, the player sprite with its collision box and arrow, the score and time texts,
 * hidden background layers and the game-over popup, then starts four interval timers.
 * Accelerometer events move the player inside the camera bounds. The add methods launch physics
 * objects from the screen center or the player, and they share the shape counter that picks face
 * textures. Outside callers change score, backgrounds and player effects through the public
 * methods; endGame stops timers and shows the popup, and resetStage clears state and defers entity
 * removal to the update thread.
 */
package com.welmelor.whyConfirm2.scene;

import android.opengl.GLES10;
import android.util.Log;

import com.welmelor.whyConfirm2.PhyObj;
import com.welmelor.whyConfirm2.PhyObjManager;
import com.welmelor.whyConfirm2.window.WindowManager;

import unnamed.AccelerometerData;
import unnamed.AccelerometerListener;
import unnamed.AlphaModifier;
import unnamed.AnimatedSprite;
import unnamed.BaseScene;
import unnamed.CageEnemyTimer;
import unnamed.ChangeableText;
import unnamed.ColorBackground;
import unnamed.EngineScene;
import unnamed.EnemyWindowTimer;
import unnamed.EntityRemoveListener;
import unnamed.FloatingText;
import unnamed.GenderConfirmTimer;
import unnamed.IntervalTimer;
import unnamed.PopupConfig;
import unnamed.PopupScene;
import unnamed.RandomInt;
import unnamed.RandomUtil;
import unnamed.RankButton;
import unnamed.Rectangle;
import unnamed.RetryButton;
import unnamed.SceneClearer;
import unnamed.SceneTouchListener;
import unnamed.ScoreTimer;
import unnamed.TouchEvent;

/**
 * Consumes every touch without acting on it and feeds tilt data into player movement.
 */
public class GameScene extends BaseScene implements SceneTouchListener,AccelerometerListener {
	public ChangeableText mTimeText, mScoreText;

	/**
	 * Both counters are recreated on each scene entry, so the reset and score methods rely on
	 * onEnterScene having run first.
	 */
	public RandomInt mTime;
	public RandomInt mScore;
	public IntervalTimer mNormalGameTimer;
	/**
	 * Interval handed to the GenderConfirmTimer, together with a false flag.
	 */
	static final int NO_WINDOW_TIME = 20;

	/**
	 * Static and recreated on each entry; it is a child of the player, centered within it, so it
	 * moves with the player.
	 */
	public static Rectangle mCollide;
	public boolean mSPquestion = false;//是否在SP問題中
	public boolean mTakeOffClose = false;
	public boolean mStartShowWindow = false;
	public boolean mAskGender = false;
	public boolean mGameOver = false;
	boolean mShowHelp = true;
	public boolean mShowSP;
	static final int WINDOW_DISPLAY_INTERVAL = 5;//視窗出現頻率，每5秒一次
	public WindowManager mWindowMgr;
	/**
	 * Only addEnemy increments this, and setAdVisible ignores every call while it is zero.
	 */
	RandomInt mFaceCounter = new RandomInt();//已加入的臉數量
	/**
	 * Multiplies tilt movement; starts at 1 on entry and each increaseMoveSpeed adds 1.
	 */
	int mMoveSpeed = 1;
	/**
	 * Each is +1 or -1; a flip multiplies by -1, so two flips restore normal control.
	 */
	int mHorizontalMoveDir = 1, mVerticalMoveDir = 1;
	IntervalTimer mLiveTimer,mShowWindowTimer,mCageTimer;
	public boolean mIsAdVisible = true;
	public PhyObjManager mPhyObjManager;
	public static AnimatedSprite mPlayer;
	AnimatedSprite mArrow;
	Rectangle mConfuseBG,mGirlBG,mManBG,mMan2BG,mBar,mLightMask;
	PopupScene mGameOverScene;
	/**
	 * mArrowInTheKnee is set by setArrowVisible and cuts movement to 0.15 of normal; mIsTakeOff
	 * selects the undressed frames.
	 */
	boolean mArrowInTheKnee = false,mIsTakeOff = false;
	/**
	 * Guards showCheatText so its message is attached at most once per round.
	 */
	boolean mShowCheatText = false;

	@Override
	public void loadScene() {
		mPhyObjManager = PhyObjManager.init(this);
		mWindowMgr = new WindowManager(this);
		mScene.setTouchListener(this);
		this.setAudioEnabled(true);
	}

	@Override
	public void setAdVisible(boolean visible) {
		// Ads can be toggled only after at least one face has spawned through addEnemy.
		if(mFaceCounter.get() > 0){
			super.setAdVisible(visible);
			mIsAdVisible = visible;
			// Hiding the ads immediately launches ten cage enemies from the bottom edge.
			if(visible == false){
				for(int i=0;i<10;i++)
					addCageEnemy();
			}
		}
	}

	public final void _showWindow() {
		// A draw of 1 shows an ad-related window, chosen by whether ads are currently visible; any
		// other draw shows a regular window.
		if (RandomUtil.nextInt(1, mWindowMgr.getWindowCount()) == 1) {
			if (mIsAdVisible) {
				mWindowMgr.showNoAdWindow();
			} else {
				mWindowMgr.showShowAdWindow();
			}
		} else {
			mWindowMgr.showWindow();
		}
	}

	@Override
	public void onEnterScene() {
		Log.e(mTAG , "On Enter");
		// This runs before mFaceCounter is reset below, so it is gated by the count left over from
		// the previous round.
		setAdVisible(true);
		mMoveSpeed = 1;
		mHorizontalMoveDir = 1;
		mVerticalMoveDir = 1;
		mGameOver = false;
		mArrowInTheKnee = false;
		mScene.setBackground(new ColorBackground(0f, 0f, 0f));
		mFaceCounter.set(0);
		// mShowHelp is never set back to true, so the instructions appear only on the first entry
		// of this instance.
		if(mShowHelp == true){
			FloatingText help = new FloatingText(0f, 0f, getFont("White30"), "請將手機平放\n不然香蕉會掉到廣告下面\n\n如果還看不到\n請邊倒立邊玩\n\n傾斜手機控制香蕉移動\n碰到臉就遊戲結束\n排行榜每個禮拜一重置");
			mScene.attachChild(help);
			help.setPosition((this.mCamera.getWidth() - help.getWidth()) / 2, 
					(this.mCamera.getHeight() - help.getHeight()) / 2 + 30);
			// A negative z-index keeps the help text behind the play objects.
			help.setZIndex(-10);
			mShowHelp = false;
		}
		mPhyObjManager.createWall();
		mScore = new RandomInt();
		mTime = new RandomInt();
		PhyObj obj = mPhyObjManager.createPhyObj("face_box", getTiledTexture("1"));
		obj.getBody().setTransform(10, 10, 0);
		mScene.attachChild(obj);
		obj.getBody().setLinearVelocity(0, 0);
		// The two starting faces get opposite horizontal impulses, so they fly apart up and to the
		// sides.
		obj.getBody().applyLinearImpulse(-10, -10, 5, 5, true);
		PhyObj obj2 = mPhyObjManager.createPhyObj("face_box", getTiledTexture("2"));
		obj2.getBody().setTransform(12, 10, 0);
		mScene.attachChild(obj2);
		obj2.getBody().setLinearVelocity(0, 0);
		obj2.getBody().applyLinearImpulse(10, -10, 5, 5, true);
		mPlayer = new AnimatedSprite(this.mCamera.getWidth()/2, this.mCamera.getHeight()/2, getTiledTexture("Player"));
		// Eight 110 ms frames looping over 0 to 7 are the normal player; frames 8 to 15 are used
		// after takeOffBananaCloth and 16 to 23 by changePlayerToEnemy.
		long[] pPlayerAnimate = { 110, 110, 110, 110, 110, 110, 110, 110};
		mPlayer.animate(pPlayerAnimate, 0, 7, true);
		mScene.attachChild(mPlayer);
		mCollide = new Rectangle(0, 0, getTexture("Collide"));
		mPlayer.attachChild(mCollide);
		// Centers the collision box inside the player sprite.
		mCollide.setPosition((mPlayer.getWidth() - mCollide.getWidth())/2, (mPlayer.getHeight() - mCollide.getHeight())/2);
		mArrow = new AnimatedSprite(0, 0, getTiledTexture("Arrow"));
		mPlayer.attachChild(mArrow);
		mArrow.animate(110);
		mArrow.setVisible(false);
		mTimeText = new ChangeableText(10, 30, this.getFont("White20"), "", 12);
		mScoreText = new ChangeableText(10, 60, this.getFont("White20"), "", 12);
		mScene.attachChild(mTimeText);
		mScene.attachChild(mScoreText);
		// From here on, tilt changes reach onAccelerometerChanged.
		mBaseActivity.enableAccelerometerSensor(this);
		mStartShowWindow = false;
		mAskGender = false;
		mShowCheatText = false;
		// The four timers run at intervals of 5, 1, 20 and 1; resetStage stops all of them, and
		// endGame also clears two of them to null.
		mShowWindowTimer = new EnemyWindowTimer(this,WINDOW_DISPLAY_INTERVAL);
		mShowWindowTimer.start();
		mLiveTimer = new ScoreTimer(this,1);
		mLiveTimer.start();
		mNormalGameTimer = new GenderConfirmTimer(this,NO_WINDOW_TIME , false);
		mNormalGameTimer.start();
		mCageTimer = new CageEnemyTimer(this, 1);
		mCageTimer.start();
		
		// Full-screen 480x800 overlays start hidden; Confuse and Man2 use z-index -1, above Girl
		// and Man1 at -2.
		mConfuseBG = new Rectangle(0, 0, 480, 800, getTexture("Confuse"));
		mScene.attachChild(mConfuseBG);
		mConfuseBG.setZIndex(-1);
		mConfuseBG.setVisible(false);
		
		mGirlBG = new Rectangle(0,0,480,800,getTexture("Girl"));
		mScene.attachChild(mGirlBG);
		mGirlBG.setZIndex(-2);
		mGirlBG.setVisible(false);

		mManBG = new Rectangle(0,0,480,800,getTexture("Man1"));
		mScene.attachChild(mManBG);
		mManBG.setZIndex(-2);
		mManBG.setVisible(false);
		
		mMan2BG = new Rectangle(0,0,480,800,getTexture("Man2"));
		mScene.attachChild(mMan2BG);
		mMan2BG.setZIndex(-1);
		mMan2BG.setVisible(false);
		
		mBar = new Rectangle(0, 768, getTexture("Bar"));
		mScene.attachChild(mBar);
		
		// A 40% black layer over everything, toggled by turnOffLight.
		mLightMask = new Rectangle(0, 0, 480, 800, getTexture("Black"));
		mScene.attachChild(mLightMask);
		mLightMask.setAlpha(.4f);
		mLightMask.setVisible(false);
		
		// The popup must exist before endGame can show it under the name GameOver.
		_createGameOverScene();
		mWindowMgr.resetWindow();
	}

	@Override
	public void onExitScene() {
		resetStage(false);
		setAdVisible(true);
	}
	
	public void changePlayerToEnemy(boolean enable){
		if(enable){
			long[] mPlayerAnimate = { 100, 100};
			// The index selects one of several two-frame enemy looks; for example index 1 loops
			// frames 18 and 19 at 100 ms each.
			int index = RandomUtil.nextInt(0, 3);
			mPlayer.animate(mPlayerAnimate, 16 + index * 2, 16 + index * 2 + 1, true);
		}else{
			// Restores the undressed frames if takeOffBananaCloth already ran, otherwise the
			// normal ones.
			if(mIsTakeOff){
				long[] mPlayerAnimate = { 110, 110, 110, 110, 110, 110, 110, 110};
				mPlayer.animate(mPlayerAnimate, 8, 15, true);
			}else{
				long[] mPlayerAnimate = { 110, 110, 110, 110, 110, 110, 110, 110};
				mPlayer.animate(mPlayerAnimate, 0, 7, true);
			}
		}
	}

	public void addDangDinFace(){
		// The shared shape counter rises on every spawn of any kind, which shifts the face texture
		// the next addEnemy picks.
		shape++;
		PhyObj obj = mPhyObjManager.createPhyObj("banana", getTiledTexture("Dang"));
		obj.setZIndex(0);
		// Pixel coordinates are divided by 32 to get physics units; for example a 480x800 camera
		// gives (7.5, 12.5).
		obj.getBody().setTransform(mCamera.getWidth() / 2 / 32.0f ,mCamera.getHeight() / 2 / 32.0f, 0);
		mScene.attachChild(obj);
		int temp = RandomUtil.nextInt(-5, 5);
		// The x and y parts always add up to 10: temp of -5 gives (0, 10) and temp of 5 gives (10,
		// 0). The point (5, 5) is a fixed world point rather than the body center, so the push can
		// also spin the body.
		obj.getBody().applyLinearImpulse(temp + 5, 5 - temp, 5, 5, true);
	}

	int shape = 0;
	public void addFakePlayer(){
		shape++;
		PhyObj obj = mPhyObjManager.createPhyObj("banana", getTiledTexture("Player"));
		obj.setZIndex(0);
		obj.getBody().setTransform(mCamera.getWidth() / 2 / 32.0f ,mCamera.getHeight() / 2 / 32.0f, 0);
		mScene.attachChild(obj);
		int temp = RandomUtil.nextInt(-5, 5);
		// Applied at the body's own center, so this clone is pushed without added spin.
		obj.getBody().applyLinearImpulse(temp + 5, 5 - temp, obj.getBody().getWorldCenter().x, obj.getBody().getWorldCenter().y, true);
	}

	public void addMonster(){
		shape++;
		PhyObj obj = mPhyObjManager.createPhyObj("banana", getTiledTexture("Monster"));
		obj.setZIndex(0);
		obj.getBody().setTransform(mCamera.getWidth() / 2 / 32.0f ,mCamera.getHeight() / 2 / 32.0f, 0);
		mScene.attachChild(obj);
		int temp = RandomUtil.nextInt(-5, 5);
		obj.getBody().applyLinearImpulse(temp + 5, 5 - temp, 5, 5, true);
	}
	
	public void addMushroom(){
		shape++;
		PhyObj obj = mPhyObjManager.createPhyObj("mushroom", getTiledTexture("Mushroom"));
		obj.setZIndex(0);
		obj.getBody().setTransform(mCamera.getWidth() / 2 / 32.0f ,mCamera.getHeight() / 2 / 32.0f, 0);
		mScene.attachChild(obj);
		int temp = RandomUtil.nextInt(-5, 5);
		obj.getBody().applyLinearImpulse(temp + 5, 5 - temp, 5, 5, true);
	}
	
	public void addPumpkin(){// 從中心彈出一個南瓜
		shape++;
		PhyObj obj = mPhyObjManager.createPhyObj("banana", getTiledTexture("Pumpkin"));
		obj.setZIndex(0);
		obj.getBody().setTransform(mCamera.getWidth() / 2 / 32.0f ,mCamera.getHeight() / 2 / 32.0f, 0);
		mScene.attachChild(obj);
		int temp = RandomUtil.nextInt(-5, 5);
		obj.getBody().applyLinearImpulse(temp + 5, 5 - temp, 5, 5, true);
	}

	public void addNarutoPlayer(){// 從玩家位置向四個方向彈出香蕉分身
		// Each clone draws its own scale from 1.0 to 1.5 and is pushed along (6,4), (-4,6), (6,-4)
		// or (-4,-6), one per quadrant.
		float temp = RandomUtil.nextFloat(1.0f, 1.5f);
		shape++;
		PhyObj obj = mPhyObjManager.createPhyObj("banana", getTiledTexture("Player"));
		obj.setZIndex(0);
		// Uses the player's position divided by 32, so clones start where the player sprite is.
		obj.getBody().setTransform(mPlayer.getX()/ 32.0f ,mPlayer.getY() / 32.0f, 0);
		mScene.attachChild(obj);
		obj.getBody().applyLinearImpulse(temp * 6, temp * 4, obj.getBody().getWorldCenter().x, obj.getBody().getWorldCenter().y, true);
		
		temp = RandomUtil.nextFloat(1.0f, 1.5f);
		shape++;
		PhyObj obj1 = mPhyObjManager.createPhyObj("banana", getTiledTexture("Player"));
		obj1.setZIndex(0);
		obj1.getBody().setTransform(mPlayer.getX()/ 32.0f ,mPlayer.getY() / 32.0f, 0);
		mScene.attachChild(obj1);
		obj1.getBody().applyLinearImpulse(temp * -4, temp * 6, obj1.getBody().getWorldCenter().x, obj1.getBody().getWorldCenter().y, true);
		
		temp = RandomUtil.nextFloat(1.0f, 1.5f);
		shape++;
		PhyObj obj2 = mPhyObjManager.createPhyObj("banana", getTiledTexture("Player"));
		obj2.setZIndex(0);
		obj2.getBody().setTransform(mPlayer.getX()/ 32.0f ,mPlayer.getY() / 32.0f, 0);
		mScene.attachChild(obj2);
		obj2.getBody().applyLinearImpulse(temp * 6, temp * -4, obj2.getBody().getWorldCenter().x, obj2.getBody().getWorldCenter().y, true);
		
		temp = RandomUtil.nextFloat(1.0f, 1.5f);
		shape++;
		PhyObj obj3 = mPhyObjManager.createPhyObj("banana", getTiledTexture("Player"));
		obj3.setZIndex(0);
		obj3.getBody().setTransform(mPlayer.getX()/ 32.0f ,mPlayer.getY() / 32.0f, 0);
		mScene.attachChild(obj3);
		obj3.getBody().applyLinearImpulse(temp * -4, temp * -6, obj3.getBody().getWorldCenter().x, obj3.getBody().getWorldCenter().y, true);
	}

	public void addEnemy() {
		shape++;
		// shape % 4 + 1 cycles the face textures 1 to 4; for example shape 5 loads texture "2".
		PhyObj obj = mPhyObjManager.createPhyObj("face_box", getTiledTexture(Integer.toString(shape % 4 + 1)));
		obj.setZIndex(0);
		obj.getBody().setTransform(mCamera.getWidth() / 2 / 32.0f ,mCamera.getHeight() / 2 / 32.0f, 0);
		mScene.attachChild(obj);
		int temp = RandomUtil.nextInt(-5, 5);
		obj.getBody().applyLinearImpulse(temp + 5, 5 - temp, 5, 5, true);
		// Only regular enemies count as faces for the ad gating in setAdVisible.
		mFaceCounter.add(1);
	}
	public void addChristmasItem(int count){
		for(int i=0;i<count;i++){
		shape++;
		String type = "";
		// A draw of 0 gives Tree, 1 gives Candy, and any other value falls to Star.
		switch (RandomUtil.nextInt(0, 2)) {
		case 0:
			type = "Tree";
			break;

		case 1:
			type = "Candy";
			break;
			
		default:
			type = "Star";
			break;
		}
		PhyObj obj = mPhyObjManager.createPhyObj("coin", getTiledTexture(type));
		obj.setZIndex(0);
		obj.getBody().setTransform(mCamera.getWidth() / 2 / 32.0f ,mCamera.getHeight() / 2 / 32.0f, 0);
		mScene.attachChild(obj);
		int temp = RandomUtil.nextInt(-5, 5);
		obj.getBody().applyLinearImpulse(temp + 5, 5 - temp, 5, 5, true);
	}
	}
	public void addCoin(int count) {
		for(int i=0;i<count;i++){
		shape++;
		PhyObj obj = mPhyObjManager.createPhyObj("coin", getTiledTexture("Coin"));
		obj.setZIndex(0);
		obj.getBody().setTransform(mCamera.getWidth() / 2 / 32.0f ,mCamera.getHeight() / 2 / 32.0f, 0);
		mScene.attachChild(obj);
		int temp = RandomUtil.nextInt(-5, 5);
		obj.getBody().applyLinearImpulse(temp + 5, 5 - temp, 5, 5, true);
	}
	}
	public void addCageEnemy() {
		shape++;
		PhyObj obj = mPhyObjManager.createPhyObj("face_box", getTiledTexture(Integer.toString(shape % 4 + 1)));
		obj.setZIndex(0);
		// Unlike the other spawns, y is the full camera height over 32, so the body starts at the
		// bottom edge and the -10 impulse sends it upward, with random sideways drift.
		obj.getBody().setTransform(mCamera.getWidth() / 2 / 32.0f ,mCamera.getHeight() / 32.0f, 0);
		mScene.attachChild(obj);
		int temp = RandomUtil.nextInt(-5, 5);
		obj.getBody().applyLinearImpulse(temp, -10, 5, 5, true);
		
		// One of two sounds is picked at random for each cage enemy.
		if(RandomUtil.nextInt(0, 1) == 0)
			playSound("SeThankYou");
		else
			playSound("SeFree");
	}


	@Override
	public void onAccelerometerChanged(AccelerometerData data) {
		// Movement stops once endGame sets mGameOver.
		if(mGameOver == false){
			float xDir = 1;
			if(mArrowInTheKnee)
				xDir = 0.15f;
			// Example: tilt x of 2 with speed 1 and direction 1 moves 6 pixels; with the arrow
			// active it moves 0.9, and a flipped direction moves the other way.
			float positionX = mPlayer.getX()
					+ data.getX() * 3 * mMoveSpeed * mHorizontalMoveDir * xDir;
			float positionY = mPlayer.getY()
					+ data.getY() * 3 * mMoveSpeed * mVerticalMoveDir * xDir;
			// Clamps each axis so the whole sprite stays within the camera; the lower bound is 0.
			if (positionX > this.mCamera.getWidth() - mPlayer.getWidth()) {
				positionX = this.mCamera.getWidth() - mPlayer.getWidth();
			} else if (positionX < 0) {
				positionX = 0;
			}
			if (positionY > this.mCamera.getHeight() - mPlayer.getHeight()) {
				positionY = this.mCamera.getHeight() - mPlayer.getHeight();
			} else if (positionY < 0) {
				positionY = 0;
			}
			mPlayer.setPosition(positionX, positionY);
		}
	}

	public void setFlipControlHorizontal(){// 水平控制反轉
		mHorizontalMoveDir *= -1;
	}
	
	public void setFlipControlVertical(){// 垂直控制反轉
		mVerticalMoveDir *= -1;
	}
	
	public void increaseMoveSpeed() {// 移動加速
		mMoveSpeed++;
	}

	private void _createGameOverScene() {
		// A 400x300 panel centered on the camera holds the retry and rank buttons and the title.
		Rectangle F = new Rectangle(0, 0, 400, 300, getTexture("Window"));
		F.setPosition(
				(this.mCamera.getWidth() - F.getWidth()) / 2,
				(this.mCamera.getHeight() - F.getHeight()) / 2);
		PopupConfig pC = new PopupConfig(mScene);
		pC.foreground = F;
		// Locked and not closed by touch, so the player must use one of the buttons.
		pC.locked = true;
		pC.closeOnTouch = false;

		PopupScene gameOverScene = createMenu("GameOver", pC);
		RetryButton retry = new RetryButton(this, gameOverScene, 50, 190, 120,
				80, getTiledTexture("Button"));
		F.attachChild(retry);
		RankButton rank = new RankButton(this, gameOverScene, 230, 190, 120,
				80, getTiledTexture("Button"));
		F.attachChild(rank);
		FloatingText text = new FloatingText(10, 100, getFont("White30"),
				"遊戲結束");
		F.attachChild(text);
		text.setColor(0, 0, 0);
		float y = 100;
		// The title is re-centered after creation, once its rendered width is known.
		text.setPosition((F.getWidth() - text.getWidth()) / 2, y);
		F.setZIndex(2000);
	}

	public void resetScore() {
		mScore.set(0);
		mScoreText.setText("分數: 0分");
	}

	public void resetTime() {
		mTime.set(0);
		mTimeText.setText("時間: 0秒");
	}

	public void resetStage(boolean isRestart) {
		resetScore();
		resetTime();
		// Null checks are needed because endGame sets two of these timers to null.
		if(mShowWindowTimer != null)
			mShowWindowTimer.stop();
		if(mLiveTimer != null)
			mLiveTimer.stop();
		if(mNormalGameTimer != null)
			mNormalGameTimer.stop();
		if(mCageTimer != null)
			mCageTimer.stop();
		mSPquestion = false;
		mShowSP = false;
		mTakeOffClose = false;
		mIsTakeOff = false;
		// Entities are removed later on the update thread by SceneClearer, which is given whether
		// this is a restart.
		mBaseActivity.runOnUpdateThread(new SceneClearer(this,  isRestart));
	}

	public void endGame() {
		// These two are stopped without null checks and then cleared.
		mShowWindowTimer.stop();
		mLiveTimer.stop();
		mShowWindowTimer = null;
		mLiveTimer = null;
		if(mNormalGameTimer != null)
			mNormalGameTimer.stop();
		if(mCageTimer != null)
			mCageTimer.stop();
		// Freezes tilt movement before the popup appears.
		mGameOver = true;
		showMenu("GameOver");
	}

	public void modifyScore(int score) {// 分數個加減數字
		// score may be negative to subtract points.
		mScore.add(score);
		mScoreText.setText("分數: "+mScore.get()+" pt");
	}
	public void increaseScore(int score){//加分
		mScore.set(mScore.get() + score);
		mScoreText.setText("分數: "+Long.toString(mScore.get())+" pt");
	}
	public void halfScore(){//扣一半的分
		// Integer division truncates toward zero: 7 becomes 3 and -7 becomes -3.
		mScore.set(mScore.get() / 2);
		mScoreText.setText("分數: "+Long.toString(mScore.get())+" pt");
	}
	public void doubleScore(){//兩倍的分
		mScore.set(mScore.get() * 2);
		mScoreText.setText("分數: "+Long.toString(mScore.get())+" pt");
	}
	public void setScore(int score){
		mScore.set(score);
		mScoreText.setText("分數: "+score+" pt");
	}
	/**
	 * Hides all four overlays and ends the special background state.
	 */
	public void setBlackBG(){
		this.mConfuseBG.setVisible(false);
		this.mGirlBG.setVisible(false);
		this.mManBG.setVisible(false);
		this.mMan2BG.setVisible(false);
		this.mShowSP = false;
	}

	public void setConfuseBG(boolean setValue){
		this.mConfuseBG.setVisible(setValue);
		// Showing confusion clears mShowSP; hiding it leaves mShowSP unchanged.
		if(setValue)
			this.mShowSP = false;
	}
	
	public void setPlayerScaleUp(){// 香蕉變大
		playSound("SeGrowup");
		// Doubles the current scale on each call, so repeated growth goes 1, 2, 4.
		mPlayer.setScale(mPlayer.getScaleX() * 2);
	}
	
	public void setPlayerScaleDown(){// 香蕉變小
		playSound("SeGrowup");
		// Sets an absolute scale of 0.5 rather than halving the current one.
		mPlayer.setScale(0.5f);
	}
	
	public void turnOffLight(boolean turnOff){// 顯示或隱藏暗色遮罩
		mLightMask.setVisible(turnOff);
	}

	public void showCheatText(){
		// The message is attached only once per round, since onEnterScene resets the flag.
		if(!mShowCheatText){
			mShowCheatText = true;
			FloatingText cheat = new FloatingText(60, 90, getFont("White30"),
					"看在你很誠實的份上\n這次就不把你的分數歸零了\n下次不可以再作弊囉☆\n啾咪( ^ . < )");
			mScene.attachChild(cheat);
		}
	}
	public void setArrowVisible(boolean visible){
		if(visible)
			playSound("SeOh");
		mArrow.setVisible(visible);
		// The same flag that shows the arrow also slows tilt movement in onAccelerometerChanged.
		mArrowInTheKnee = visible;
	}
	
	public void showGirlBG(boolean show){
		// Showing a gender background hides the confusion layer, and mShowSP follows the show
		// argument.
		if(show)
			mConfuseBG.setVisible(false);
		mGirlBG.setVisible(show);
		this.mShowSP = show;
	}
	
	public void showManBG(boolean show){
		if(show)
			mConfuseBG.setVisible(false);
		Log.e(mTAG,"show man bg " + show);
		mManBG.setVisible(show);
		this.mShowSP = show;
	}
	
	public void takeOffBananaCloth(){
		// Also makes changePlayerToEnemy(false) return to the undressed frames 8 to 15 instead of
		// 0 to 7.
		mIsTakeOff = true;
		long[] mPlayerAnimate = { 110, 110, 110, 110, 110, 110, 110, 110};
		mPlayer.animate(mPlayerAnimate, 8, 15, true);
		// The text is placed at the player's bottom center, scaled by half from its top-left
		// corner and colored red.
		FloatingText heart = new FloatingText(mPlayer.getX() + mPlayer.getWidth() / 2, mPlayer.getY() + mPlayer.getHeight(), getFont("White30"),
				"我脫了♥");
		heart.setScaleCenter(0, 0);
		heart.setScale(.5f);
		heart.setColor(1, 0, 0);
		heart.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.attachChild(heart);
		EntityRemoveListener mEntityListener = new EntityRemoveListener(this, heart);
		// The text fades from full to zero opacity, and the listener is handed the text so it can
		// be removed afterwards.
		heart.registerEntityModifier(new AlphaModifier(1, 1, 0, mEntityListener));
 		playSound("SeTakeOff");
	}
	
	public void takeOffManCloth(){
		// Swaps the first man layer for the second and leaves mShowSP as it was.
		mManBG.setVisible(false);
		mMan2BG.setVisible(true);
	}

	@Override
	public boolean onSceneTouchEvent(EngineScene scene, TouchEvent event) {
		// Returning true marks every touch as handled while doing nothing with it.
		return true;
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}
}
