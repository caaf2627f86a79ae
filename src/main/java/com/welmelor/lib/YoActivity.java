package com.welmelor.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;

import unnamed.AccelerometerData;
import unnamed.AccelerometerListener2;
import unnamed.BaseScene;
import unnamed.BitmapTextureAtlas;
import unnamed.Callback;
import unnamed.Camera;
import unnamed.Engine;
import unnamed.EngineScene;
import unnamed.Entity;
import unnamed.Font;
import unnamed.IntervalTimer;
import unnamed.MusicFadeInEffect;
import unnamed.MusicFadeOutEffect;
import unnamed.Music;
import unnamed.PhysicsHandler;
import unnamed.ResetSpriteTask;
import unnamed.RotatedAdView;
import unnamed.SaveFileManager;
import unnamed.ScreenOrientation;
import unnamed.ShakeCameraEffect;
import unnamed.ShowAdsTask;
import unnamed.Sound;
import unnamed.Sprite;
import unnamed.TextureFactory;
import unnamed.TextureOptions;
import unnamed.TextureRegion;
import unnamed.TexturePackHolder;
import unnamed.TouchEvent;
import unnamed.UnshowAdsTask;

/**
 * The base activity of a game: it creates the engine and camera (onLoadEngine), then loads the
 * resources (onLoadResources) and the first scene (onLoadScene), shows that scene in its game view
 * and steps the engine about 60 times a second while resumed. It keeps the scenes, fonts,
 * textures, sounds and music by name, turns the game view's touches into scene touches and the
 * accelerometer into AccelerometerData, and shows the banner ad.
 */
public abstract class YoActivity extends Activity implements SensorEventListener {
	/**
	 * 16 ms between steps gives about 62 steps a second; the engine is given the measured time,
	 * not this constant.
	 */
	private static final String TAG = "YoActivity";
	private static final long STEP_MILLIS = 16;

	/**
	 * Static so other classes reach the engine and camera. onLoadEngine sets both, and a newer
	 * activity replaces them.
	 */
	public static Engine ENGINE;
	public static Camera CAMERA;
	public static String ANDROID_ID;
	public static YoActivity mBaseActivity;

	/**
	 * Subclasses change these before onCreate calls onLoadEngine; later changes do not resize the
	 * camera already made.
	 */
	protected int CAMERA_WIDTH = 480;
	protected int CAMERA_HEIGHT = 800;
	protected ScreenOrientation mOrientation = ScreenOrientation.PORTRAIT;
	protected boolean mUseVibrate;
	protected boolean mUseAd;
	protected String mAdCode;
	protected int mAdPosition;
	protected boolean mUseTestDevice;
	protected boolean mUseLoadingScene;

	public BaseScene mCurrentScene;
	public Music mCurrnetMusic;
	public IntervalTimer mMusicFadeTimer;
	public IntervalTimer mShakeCameraTimer;
	public final TexturePackLoader mTexturePackLoader = new TexturePackLoader();
	public final HashMap<String, TexturePack> mTexturePacks = new HashMap<String, TexturePack>();
	public final HashMap<String, Sprite> mTextureRegions = new HashMap<String, Sprite>();
	public final HashMap<String, TextureRegion> mTiledTextureRegions = new HashMap<String, TextureRegion>();
	/**
	 * Linked, so iteration follows the order in which scenes were added.
	 */
	public final LinkedHashMap<String, BaseScene> mScenes = new LinkedHashMap<String, BaseScene>();
	private final HashMap<String, Font> mFonts = new HashMap<String, Font>();
	private final HashMap<String, Sound> mSounds = new HashMap<String, Sound>();
	private final HashMap<String, Music> mMusics = new HashMap<String, Music>();

	private SoundPool mSoundPool;
	private boolean mSoundEnabled = true;
	private boolean mMusicEnabled = true;
	private float mSoundVolume = 1;
	private float mMusicVolume = 1;

	private SensorManager mSensorManager;
	private AccelerometerListener2 mAccelerometerListener;
	private boolean mOrientationSensorEnabled;

	private FrameLayout mLayout;
	private View mGameView;
	private AdView mAdView;
	private float mAdRotation;
	private boolean mUseLargeAd;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastStep;
	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			// Seconds since the previous step. A step run 33 ms after the last passes 0.033, so a
			// late step still moves the game by the real time.
			ENGINE.onUpdate((now - mLastStep) / 1000f);
			mLastStep = now;
			// Posts itself again; the loop ends only through removeCallbacks in onPause or
			// onResume.
			mHandler.postDelayed(this, STEP_MILLIS);
		}
	};

	public abstract void onLoadResources();

	public abstract EngineScene onLoadScene();

	/**
	 * Subclasses may override, but the result must be the engine to use, as onCreate stores it in
	 * ENGINE.
	 */
	public Engine onLoadEngine() {
		CAMERA = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		ENGINE = new Engine(CAMERA);
		return ENGINE;
	}

	public static YoActivity getBaseActivity() {
		return mBaseActivity;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so getBaseActivity already works inside onLoadResources and onLoadScene.
		mBaseActivity = this;
		ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		SaveFileManager.create(getProjectName());
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// At most 8 sounds play at once. Made before onLoadResources because createSound loads
		// into it.
		mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

		// Engine and camera must exist before onLoadResources, which uses ENGINE's texture manager
		// for local textures.
		ENGINE = onLoadEngine();
		setRequestedOrientation(mOrientation == ScreenOrientation.PORTRAIT
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		mLayout = new FrameLayout(this);
		mGameView = new View(this);
		mGameView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				return onGameViewTouch(event);
			}
		});
		mLayout.addView(mGameView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		setContentView(mLayout);

		// Resources load before the first scene is built, so the scene can look them up by name.
		onLoadResources();
		ENGINE.setScene(onLoadScene());
	}

	/**
	 * The view's pixels are stretched over the camera: a touch at a view point goes to the scene
	 * at the matching camera point.
	 */
	private boolean onGameViewTouch(final MotionEvent pEvent) {
		// Before layout the view is 0 wide; a scale of 1 then avoids dividing by zero.
		final float scaleX = mGameView.getWidth() > 0 ? CAMERA.getWidth() / mGameView.getWidth() : 1;
		final float scaleY = mGameView.getHeight() > 0 ? CAMERA.getHeight() / mGameView.getHeight() : 1;
		return ENGINE.onTouchEvent(new TouchEvent(pEvent.getActionMasked(),
				CAMERA.getMinX() + pEvent.getX() * scaleX, CAMERA.getMinY() + pEvent.getY() * scaleY));
	}

	public View getGameView() {
		return mGameView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the step clock so the time spent paused is not passed as one large step.
		mLastStep = SystemClock.uptimeMillis();
		// Drops any queued step first, so two resumes never run two loops.
		mHandler.removeCallbacks(mStep);
		mHandler.postDelayed(mStep, STEP_MILLIS);
		// onPause unregisters every sensor; these flags bring back the ones still enabled.
		if (mAccelerometerListener != null) {
			registerSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (mOrientationSensorEnabled) {
			registerSensor(Sensor.TYPE_ORIENTATION);
		}
		if (mCurrentScene != null) {
			mCurrentScene.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mStep);
		// Drops every sensor of this listener but keeps mAccelerometerListener and the orientation
		// flag for onResume.
		mSensorManager.unregisterListener(this);
		if (mCurrentScene != null) {
			mCurrentScene.onPause();
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The scene sees keys first; only keys it does not take go to the activity's default
		// handling.
		if (mCurrentScene != null && mCurrentScene.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Engine, camera and scenes

	public Engine getEngine() {
		return ENGINE;
	}

	public Camera getCamera() {
		return CAMERA;
	}

	public int getCameraWidth() {
		return CAMERA_WIDTH;
	}

	public int getCameraHeight() {
		return CAMERA_HEIGHT;
	}

	public boolean isUseLoadingScene() {
		return mUseLoadingScene;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		ENGINE.runOnUpdateThread(pRunnable);
	}

	/**
	 * Stores the scene without building it, unlike addScene(BaseScene). The same name replaces the
	 * earlier scene.
	 */
	public void addScene(final String pName, final BaseScene pScene) {
		mScenes.put(pName, pScene);
	}

	/**
	 * Keeps the scene under its class name and builds it.
	 */
	public void addScene(final BaseScene pScene) {
		// Two scenes of one class share this name, so the later one replaces the earlier.
		final String name = pScene.getClass().getSimpleName();
		mScenes.put(name, pScene);
		pScene.loadScene();
	}

	public BaseScene getYoScene(final String pName) {
		return mScenes.get(pName);
	}

	public EngineScene getScene(final String pName) {
		final BaseScene scene = mScenes.get(pName);
		return scene == null ? null : scene.getScene();
	}

	public void loadScene(final String pName) {
		// The name must have been added; an unknown name throws NullPointerException.
		mScenes.get(pName).loadScene();
	}

	public void setCurrentScene(final BaseScene pScene) {
		mCurrentScene = pScene;
	}

	public PhysicsHandler addPhysicsHandler(final Entity pEntity) {
		final PhysicsHandler handler = new PhysicsHandler(pEntity);
		pEntity.registerUpdateHandler(handler);
		return handler;
	}

	public void removeEntity(final Entity pEntity) {
		runOnUpdateThread(new ResetSpriteTask(this, pEntity));
	}

	// Fonts and textures

	public void createFont(final String pName, final int pSize, final int pColor) {
		mFonts.put(pName, new Font(pName, pSize, pColor));
	}

	public void createFont(final String pName, final int pSize, final int pColor, final int pTextureSize) {
		createFont(pName, pSize, pColor);
	}

	public Font getFont(final String pName) {
		return mFonts.get(pName);
	}

	public Sprite getTexture(final String pName) {
		return mTextureRegions.get(pName);
	}

	public TextureRegion getTiledTexture(final String pName) {
		return mTiledTextureRegions.get(pName);
	}

	public TexturePackHolder createNewTextureCreator(final String pPackName) {
		// The pack's layout file is the pack name plus ".xml": "ui" reads "ui.xml".
		return createNewTextureCreator(pPackName, pPackName + ".xml");
	}

	public TexturePackHolder createNewTextureCreator(final String pPackName, final String pPath) {
		return new TexturePackHolder(this, pPackName, pPath);
	}

	public boolean createNewTexturePack(final String pPackName, final String pPath) {
		createNewTextureCreator(pPackName, pPath);
		// True only when building the holder put the pack into mTexturePacks under this name.
		return mTexturePacks.containsKey(pPackName);
	}

	public void unloadTexturePack(final String pPackName) {
		// An unknown name does nothing; a known one also frees its texture from the engine.
		final TexturePack pack = mTexturePacks.remove(pPackName);
		if (pack != null) {
			ENGINE.getTextureManager().unloadTexture(pack.getTexture());
		}
	}

	public Sprite createTexture(final String pName, final BitmapTextureAtlas pAtlas,
			final String pFileName, final int pX, final int pY) {
		final Sprite sprite = TextureFactory.createSprite(pAtlas, this, pFileName, pX, pY);
		mTextureRegions.put(pName, sprite);
		return sprite;
	}

	public TextureRegion createTexture(final String pName, final BitmapTextureAtlas pAtlas,
			final String pFileName, final int pX, final int pY, final int pColumns, final int pRows) {
		final TextureRegion region = TextureFactory.createTiledFromAsset(pAtlas, this, pFileName,
				pX, pY, pColumns, pRows);
		mTiledTextureRegions.put(pName, region);
		return region;
	}

	/**
	 * An image of the assets on an atlas of its own, kept under the name.
	 */
	public Sprite createLocalTexture(final String pName, final String pFileName, final int pPadding) {
		return createTexture(pName, localAtlas(pFileName, pPadding), pFileName, pPadding, pPadding);
	}

	public TextureRegion createLocalTexture(final String pName, final String pFileName,
			final int pColumns, final int pRows, final int pPadding) {
		return createTexture(pName, localAtlas(pFileName, pPadding), pFileName, pPadding, pPadding, pColumns, pRows);
	}

	/**
	 * A loaded atlas as large as the image with the padding around it.
	 */
	private BitmapTextureAtlas localAtlas(final String pFileName, final int pPadding) {
		// Loaded on a 0 by 0 atlas only to learn the image's size.
		final Sprite image = TextureFactory.createSprite(new BitmapTextureAtlas(0, 0, TextureOptions.DEFAULT), this, pFileName, 0, 0);
		// Padding goes on each side: a 100x60 image with padding 2 gets a 104x64 atlas and sits at
		// (2, 2).
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(image.getWidth() + pPadding * 2,
				image.getHeight() + pPadding * 2, TextureOptions.DEFAULT);
		ENGINE.getTextureManager().loadTexture(atlas);
		return atlas;
	}

	/**
	 * The texture pack of the assets file named after it.
	 */
	public TexturePackHolder createLocalTexture(final String pPackName, final int pPadding) {
		return createNewTextureCreator(pPackName);
	}

	public TexturePackHolder createLocalTexture(final String pPackName, final int pWidth,
			final int pHeight, final int pPadding) {
		return createNewTextureCreator(pPackName);
	}

	// Sounds and music

	public Sound createSound(final String pName, final String pFileName) {
		return createSound(pName, pFileName, false);
	}

	public Sound createSound(final String pName, final String pFileName, final boolean pLoop) {
		// The descriptor is closed when the block ends, whether the load succeeds or not.
		try (AssetFileDescriptor fd = getAssets().openFd(pFileName)) {
			final Sound sound = new Sound(mSoundPool, mSoundPool.load(fd, 1), pLoop);
			mSounds.put(pName, sound);
			return sound;
		} catch (final IOException e) {
			Log.e(TAG, "sound " + pFileName + ": " + e.getMessage());
			return null;
		}
	}

	public Sound getSound(final String pName) {
		return mSounds.get(pName);
	}

	public void playSound(final String pName) {
		playSound(pName, mSoundVolume);
	}

	public void playSound(final String pName, final float pVolume) {
		final Sound sound = mSounds.get(pName);
		// Turning sound off only skips new plays; sounds already playing go on.
		if (mSoundEnabled && sound != null) {
			sound.setVolume(pVolume);
			sound.play();
		}
	}

	public void stopSound(final String pName) {
		final Sound sound = mSounds.get(pName);
		if (sound != null) {
			sound.stop();
		}
	}

	public void setSoundVolume(final float pVolume) {
		// Used by later playSound(name) calls only; sounds already playing keep their volume.
		mSoundVolume = pVolume;
	}

	public boolean isSoundEnabled() {
		return mSoundEnabled;
	}

	public void setSoundEnabled(final boolean pEnabled) {
		mSoundEnabled = pEnabled;
	}

	public Music createMusic(final String pName, final String pFileName) {
		try (AssetFileDescriptor fd = getAssets().openFd(pFileName)) {
			final MediaPlayer player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			// prepare() blocks until the player is ready, so play can start at once.
			player.prepare();
			final Music music = new Music(player);
			mMusics.put(pName, music);
			return music;
		} catch (final IOException e) {
			Log.e(TAG, "music " + pFileName + ": " + e.getMessage());
			return null;
		}
	}

	public Music getMusic(final String pName) {
		return mMusics.get(pName);
	}

	/**
	 * Stops the music that plays and plays this one instead, unless music is switched off.
	 */
	public void playMusic(final String pName) {
		final Music music = mMusics.get(pName);
		// With music off nothing changes, not even the music already playing.
		if (!mMusicEnabled || music == null) {
			return;
		}
		// Asking for the music that already plays does not stop it; only its volume is reset to
		// mMusicVolume.
		if (mCurrnetMusic != null && mCurrnetMusic != music) {
			mCurrnetMusic.stop();
		}
		mCurrnetMusic = music;
		music.setVolume(mMusicVolume);
		music.play();
	}

	public boolean isMusicPlaying() {
		return mCurrnetMusic != null && mCurrnetMusic.isPlaying();
	}

	public void stopMusic() {
		if (mCurrnetMusic != null) {
			mCurrnetMusic.stop();
		}
	}

	public void stopAllMusic() {
		for (final Music music : mMusics.values()) {
			music.stop();
		}
	}

	public void setMusicVolume(final float pVolume) {
		mMusicVolume = pVolume;
		if (mCurrnetMusic != null) {
			mCurrnetMusic.setVolume(pVolume);
		}
	}

	public boolean isMusicEnabled() {
		return mMusicEnabled;
	}

	public void setMusicEnabled(final boolean pEnabled) {
		// Does not stop the music already playing; only later playMusic calls are skipped.
		mMusicEnabled = pEnabled;
	}

	public boolean isAudioEnabled() {
		return mSoundEnabled && mMusicEnabled;
	}

	public void setAudioEnabled(final boolean pEnabled) {
		mSoundEnabled = pEnabled;
		mMusicEnabled = pEnabled;
	}

	public void playMusic_FadeIn(final String pName, final float pDuration) {
		playMusic_FadeIn(pName, pDuration, null);
	}

	/**
	 * Starts the music silent and raises its volume a tenth of a second at a time until it is
	 * full after the duration.
	 */
	public void playMusic_FadeIn(final String pName, final float pDuration, final Callback pCallback) {
		playMusic(pName);
		if (mCurrnetMusic != null && mMusicEnabled) {
			// A running fade is stopped first, so two effects never set the volume at once.
			stopMusicFade();
			mCurrnetMusic.setVolume(0);
			// Step per tenth of a second: 0.1 / 2 = 0.05 for a 2-second fade, so 20 steps reach 1.
			// pDuration must be above 0; 0 makes the step infinite.
			mMusicFadeTimer = new MusicFadeInEffect(this, 0, 0.1f / pDuration, pCallback);
			mMusicFadeTimer.start();
		}
	}

	public void stopMusic_FadeOut(final float pDuration) {
		stopMusic_FadeOut(pDuration, null);
	}

	/**
	 * Lowers the music's volume a tenth of a second at a time until it stops after the duration.
	 */
	public void stopMusic_FadeOut(final float pDuration, final Callback pCallback) {
		if (isMusicPlaying()) {
			stopMusicFade();
			// Starts from the current volume: 0.8 over 2 seconds is 0.04 per tenth, 20 steps to
			// silence.
			mMusicFadeTimer = new MusicFadeOutEffect(this, 0, mCurrnetMusic.getVolume() * 0.1f / pDuration, pCallback);
			mMusicFadeTimer.start();
		}
	}

	private void stopMusicFade() {
		if (mMusicFadeTimer != null) {
			mMusicFadeTimer.stop();
			mMusicFadeTimer = null;
		}
	}

	// Sensors, vibration and camera

	public boolean enableAccelerometerSensor(final AccelerometerListener2 pListener) {
		mAccelerometerListener = pListener;
		return registerSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public boolean disableAccelerometerSensor() {
		mAccelerometerListener = null;
		return unregisterSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public boolean enableOrientationSensor(final Callback pCallback) {
		mOrientationSensorEnabled = true;
		return registerSensor(Sensor.TYPE_ORIENTATION);
	}

	public boolean disableOrientationSensor() {
		mOrientationSensorEnabled = false;
		return unregisterSensor(Sensor.TYPE_ORIENTATION);
	}

	private boolean registerSensor(final int pType) {
		final Sensor sensor = mSensorManager.getDefaultSensor(pType);
		// False when the device has no such sensor or registration fails.
		return sensor != null && mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	private boolean unregisterSensor(final int pType) {
		final Sensor sensor = mSensorManager.getDefaultSensor(pType);
		if (sensor == null) {
			return false;
		}
		mSensorManager.unregisterListener(this, sensor);
		return true;
	}

	@Override
	public void onSensorChanged(final SensorEvent pEvent) {
		// Only accelerometer readings reach a listener.
		if (pEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER && mAccelerometerListener != null) {
			mAccelerometerListener.onAccelerometerChanged(
					new AccelerometerData(pEvent.values[0], pEvent.values[1], pEvent.values[2]));
		}
	}

	@Override
	public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
	}

	public void vibrate(final long pMilliseconds) {
		// Only when the subclass set mUseVibrate.
		if (mUseVibrate) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pMilliseconds);
		}
	}

	public void shakeCamera(final float pMagnitude, final float pDuration) {
		// A shake asked for while mShakeCameraTimer is set is ignored, not queued or merged.
		if (mShakeCameraTimer == null) {
			mShakeCameraTimer = new ShakeCameraEffect(this, 0, pDuration, pMagnitude);
			mShakeCameraTimer.start();
		}
	}

	// Banner ad

	public void showAd(final boolean pShow) {
		if (mUseAd) {
			// Views may change only on the UI thread, so showing or hiding goes through
			// runOnUiThread.
			runOnUiThread(pShow ? new ShowAdsTask(this) : new UnshowAdsTask(this));
		}
	}

	/**
	 * Shows the banner, made and requested the first time, at the ad position over the game.
	 */
	public void showAds() {
		// Made once: size, rotation and ad code are read only here, so setAdRotation and
		// setUseLargeAd after the first show change nothing.
		if (mAdView == null) {
			final AdSize size = mUseLargeAd ? AdSize.IAB_MRECT : AdSize.BANNER;
			mAdView = mAdRotation != 0 ? new RotatedAdView(this, this, size, mAdCode)
					: new AdView(this, size, mAdCode);
			final float density = getResources().getDisplayMetrics().density;
			// The ad size is in dp: a 320x50 banner at density 2 takes 640x100 pixels, placed with
			// mAdPosition as gravity.
			mLayout.addView(mAdView, new FrameLayout.LayoutParams((int) (size.getWidth() * density),
					(int) (size.getHeight() * density), mAdPosition));
			final AdRequest request = new AdRequest();
			request.setTesting(mUseTestDevice);
			mAdView.loadAd(request);
		}
		mAdView.setVisibility(View.VISIBLE);
	}

	public void unshowAds() {
		if (mAdView != null) {
			mAdView.setVisibility(View.GONE);
		}
	}

	public AdView getAdView() {
		return mAdView;
	}

	public void setAdRotation(final float pAngle) {
		mAdRotation = pAngle;
	}

	public void setUseLargeAd(final boolean pUseLargeAd) {
		mUseLargeAd = pUseLargeAd;
	}

	// Account, network, links and other apps

	public String getProjectName() {
		final String name = getPackageName();
		// Last part of the package name: "a.b.game" gives "game", and a name without dots comes
		// back whole.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public String getFullAccount() {
		final Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		// First account of type com.google, or "" when there is none.
		return accounts.length > 0 ? accounts[0].name : "";
	}

	/**
	 * The account name before its @.
	 */
	public String getAccount() {
		// No account gives ""; a name without @ comes back whole.
		return getFullAccount().split("@")[0];
	}

	public SaveFileManager getSaveManager() {
		return SaveFileManager.getInstance();
	}

	public android.content.res.AssetManager getAssetManager() {
		return getAssets();
	}

	public boolean isNetworkAvailable() {
		final NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void showLink(final String pUrl) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl)));
	}

	public void showMarketLink() {
		showLink("market://details?id=" + getPackageName());
	}

	/**
	 * The store page of another game of the same maker, named without the maker's package.
	 */
	public void showMarketLink(final String pWithoutCompanyName) {
		final String name = getPackageName();
		// Keeps the package up to and including its last dot: "a.b.game" with "other" gives the id
		// "a.b.other".
		showLink("market://details?id=" + name.substring(0, name.lastIndexOf('.') + 1) + pWithoutCompanyName);
	}

	public boolean isGameExist(final String pPackageName) {
		// True only when the package is installed and has a launcher entry.
		return getPackageManager().getLaunchIntentForPackage(pPackageName) != null;
	}

	public boolean openActivity(final String pPackageName) {
		final Intent intent = getPackageManager().getLaunchIntentForPackage(pPackageName);
		if (intent == null) {
			return false;
		}
		startActivity(intent);
		return true;
	}
}
