/*
 * Base class for game scenes that wraps one EngineScene. Most calls for textures, fonts, audio,
 * sensors, ads and links are forwarded to the YoActivity that owns the engine. Subclasses override
 * the empty lifecycle hooks such as loadScene, onEnterScene and onExitScene. Popup menus are kept
 * by name in the shared EntityRegistry, and the one on screen is tracked in mCurrentMenu.
 * Switching scenes runs onExitScene, may show the loading scene, and then enters the next scene on
 * the UI thread through SceneEnterRunnable. Texture packs marked for unloading are released
 * together later.
 */
package unnamed;

import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseScene {

    /**
     * The engine scene this wrapper draws into; children, touch areas and popup menus are attached
     * here.
     */
    public EngineScene mScene = new EngineScene();
    protected Engine mEngine;
    public YoActivity mBaseActivity;
    protected Camera mCamera;
    /**
     * The camera size is copied from the activity once, at construction, so later changes in the
     * activity are not seen through these fields.
     */
    protected final int CAMERA_WIDTH;
    protected final int CAMERA_HEIGHT;
    protected String mTAG;

    protected SaveFileManager mSaveManager;

    /**
     * The menu now on screen, or null; showMenu and hideMenu keep it in step with what is shown.
     */
    protected PopupScene mCurrentMenu;

    /**
     * Raw list that loadAllLocalTextures reads as BitmapTextureAtlas entries.
     */
    ArrayList mAtlasList = new ArrayList();

    /**
     * Names of texture packs queued by markUnloadTexturePack and released together by
     * unloadMarkedTexturePacks.
     */
    ArrayList mPostUnloadTextureList = new ArrayList();

    HashMap mMenuMap = new HashMap();

    /**
     * Static, so it holds the short class name of the scene built most recently, shared by all
     * instances.
     */
    public static String name;

    /**
     * Takes the activity from the static YoActivity.getBaseActivity(), so that activity must
     * already exist and own an engine and camera before any scene is built this way.
     */
    public BaseScene() {

        this.mBaseActivity = YoActivity.getBaseActivity();
        this.mEngine = mBaseActivity.getEngine();
        this.mCamera = mBaseActivity.getCamera();
        this.CAMERA_WIDTH = mBaseActivity.getCameraWidth();
        this.CAMERA_HEIGHT = mBaseActivity.getCameraHeight();
        this.mSaveManager = mBaseActivity.getSaveManager();

        this.mTAG = this.getClass().getName();
        // Strips the package prefix: for example a.b.MenuScene becomes MenuScene, while a class
        // name with no dot is kept whole.
        if (mTAG.lastIndexOf('.') > 0) {
            mTAG = mTAG.substring(mTAG.lastIndexOf('.') + 1);
        }

        name = mTAG;
    }

    /**
     * Same setup as the no-argument constructor, but it uses the given activity instead of the
     * static base activity.
     */
    public BaseScene(YoActivity yoActivity) {

        this.mBaseActivity = yoActivity;
        this.mEngine = mBaseActivity.getEngine();
        this.mCamera = mBaseActivity.getCamera();
        this.CAMERA_WIDTH = this.mBaseActivity.getCameraWidth();
        this.CAMERA_HEIGHT = this.mBaseActivity.getCameraHeight();
        this.mSaveManager = this.mBaseActivity.getSaveManager();

        this.mTAG = this.getClass().getName();
        if (this.mTAG.lastIndexOf('.') > 0) {
            this.mTAG = this.mTAG.substring(this.mTAG.lastIndexOf('.') + 1);
        }

        name = mTAG;
    }

    public String getAccount() {
        return mBaseActivity.getAccount();
    }

    public AssetManager getAssetManager() {
        return mBaseActivity.getAssetManager();
    }

    public YoActivity getBaseActivity() {
        return mBaseActivity;
    }

    public Camera getCamera() {
        return mCamera;
    }

    /**
     * Asks the activity each time, unlike the mSaveManager field, which was captured at
     * construction.
     */
    public SaveFileManager getCfgManager() {
        return mBaseActivity.getSaveManager();
    }

    /**
     * Reads the engine from the activity each time instead of returning the cached mEngine field.
     */
    public Engine getEngine() {
        return mBaseActivity.getEngine();
    }

    public Font getFont(String title) {
        return mBaseActivity.getFont(title);
    }

    public String getFullAccount() {
        return this.mBaseActivity.getFullAccount();
    }

    /**
     * Same lookup as getTexture: both ask the activity for a texture by name.
     */
    public Sprite getLocalTexture(final String textureStr) {
        return this.mBaseActivity.getTexture(textureStr);
    }

    public TextureRegion getLocalTiledTexture(final String textureStr) {
        return this.mBaseActivity.getTiledTexture(textureStr);
    }

    public Music getMusic(String title) {
        return mBaseActivity.getMusic(title);
    }

    public String getRString(int string) {
        return (String) this.mBaseActivity.getResources().getText(string);
    }

    public EngineScene getScene() {
        return this.mScene;
    }

    public Sound getSound(String title) {
        return mBaseActivity.getSound(title);
    }

    public Sprite getTexture(final String textureStr) {
        return mBaseActivity.getTexture(textureStr);
    }

    public TextureRegion getTiledTexture(final String textureStr) {
        return mBaseActivity.getTiledTexture(textureStr);
    }

    public BaseScene getYoScene(String sceneName) {
        return this.mBaseActivity.getYoScene(sceneName);
    }

    public PhysicsHandler addPhysicsHandler(Entity sprite) {
        return mBaseActivity.addPhysicsHandler(sprite);
    }

    public void attachChild(Entity entity) {
        mScene.attachChild(entity);
    }

    /**
     * The clearing runs on the activity's update thread through SceneCleaner, not on the thread
     * that calls this method.
     */
    public void cleanScene() {
        mBaseActivity.runOnUpdateThread(new SceneCleaner(this));
    }

    public void createFont(String title, int size, int fontColor) {
        this.mBaseActivity.createFont(title, size, fontColor);
    }

    public TexturePackHolder createLocalTexture(final String textureName, final int padding) {
        return this.mBaseActivity.createLocalTexture(textureName, padding);
    }

    public TexturePackHolder createLocalTexture(final String textureName, final int width,
                                                final int height, final int padding) {
        return this.mBaseActivity.createLocalTexture(textureName, width, height, padding);
    }

    public Sprite createLocalTexture(final String textureName, final String fileName,
                                     final int padding) {
        return this.mBaseActivity.createLocalTexture(textureName, fileName, padding);
    }

    public TextureRegion createLocalTexture(final String textureName, final String fileName,
                                            final int columns, final int rows, final int padding) {
        return this.mBaseActivity.createLocalTexture(textureName, fileName, columns, rows, padding);
    }

    /**
     * The new popup is only registered by name in the process-wide EntityRegistry; it is neither
     * attached nor shown here, and showMenu(String) finds it later by that name.
     */
    public PopupScene createMenu(String popUpName, PopupConfig cfg) {

        EntityRegistry registry = EntityRegistry.getInstance();

        PopupScene menu = new PopupScene(cfg);
        registry.entities.put(popUpName, menu);

        return menu;
    }

    public TexturePackHolder createNewTextureCreator(String name) {
        return mBaseActivity.createNewTextureCreator(name);
    }

    public TexturePackHolder createNewTextureCreator(String name, String postFix) {
        return mBaseActivity.createNewTextureCreator(name, postFix);
    }

    /**
     * Creates the pack and also queues its name, so the next unloadMarkedTexturePacks call
     * releases it.
     */
    public TexturePackHolder createNewTextureCreator_markUnload(String name) {

        TexturePackHolder holder = mBaseActivity.createNewTextureCreator(name);
        markUnloadTexturePack(holder);

        return holder;
    }

    public boolean createNewTexturePack(final String textureName, final String path) {
        return mBaseActivity.createNewTexturePack(textureName, path);
    }

    public Sprite createTexture(final String textureName, final BitmapTextureAtlas texAtls,
                                final String fileName, final int tileX, final int tileY) {
        return mBaseActivity.createTexture(textureName, texAtls, fileName, tileX, tileY);

    }

    public TextureRegion createTexture(final String texName, final BitmapTextureAtlas texAtls,
                                       final String fileName, final int tileX, final int tileY,
                                       final int columns, final int rows) {

        return mBaseActivity.createTexture(texName, texAtls, fileName, tileX, tileY, columns, rows);
    }

    public void detachChild(Entity entity) {
        mScene.detachChild(entity);
    }

    public boolean disableAccelerometerSensor() {
        return mBaseActivity.disableAccelerometerSensor();
    }

    public boolean disableOrientationSensor() {
        return mBaseActivity.disableOrientationSensor();
    }

    public boolean enableAccelerometerSensor(final AccelerometerListener2 accelerometerListener) {
        return mBaseActivity.enableAccelerometerSensor(accelerometerListener);
    }

    public boolean enableOrientationSensor(Callback callback) {
        return mBaseActivity.enableOrientationSensor(callback);
    }

    /**
     * Does nothing when no menu is current; otherwise it hides that menu and forgets it.
     */
    public void hideMenu() {
        if (mCurrentMenu != null) {
            mCurrentMenu.setShown(false, mScene);
            mCurrentMenu = null;
        }
    }

    public boolean isAudioEnabled() {
        return mBaseActivity.isAudioEnabled();
    }

    public boolean isGameExist(String packageStr) {
        return mBaseActivity.isGameExist(packageStr);
    }

    /**
     * Returns false when no menu is current, otherwise the current menu's own visibility.
     */
    public boolean isMenuVisible() {
        return mCurrentMenu == null ? false : mCurrentMenu.isVisible();
    }

    public boolean isMusicEnabled() {
        return mBaseActivity.isMusicEnabled();
    }

    public boolean isMusicPlaying() {
        return mBaseActivity.isMusicPlaying();
    }

    public boolean isNetworkAvailable() {
        return mBaseActivity.isNetworkAvailable();
    }

    public boolean isSoundEnabled() {
        return mBaseActivity.isSoundEnabled();
    }

    /**
     * The raw list is cast to ArrayList<BitmapTextureAtlas>, so an element of any other type
     * throws ClassCastException inside the loop.
     */
    public void loadAllLocalTextures() {
        for (BitmapTextureAtlas atlas : (ArrayList<BitmapTextureAtlas>) mAtlasList) {
            mEngine.getTextureManager().loadTextureAssets(atlas);
        }
    }

    /**
     * Empty hook; subclasses such as LogoScene build their display here.
     */
    public void loadScene() {
    }

    public void loadScene(String sceneName) {
        mBaseActivity.loadScene(sceneName);
    }

    /**
     * Only the pack name is kept, and duplicates are allowed: marking the same holder twice queues
     * its name twice.
     */
    public void markUnloadTexturePack(TexturePackHolder holder) {
        mPostUnloadTextureList.add(holder.packName);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public void onEnterScene() {
    }

    public void onExitScene() {
    }

    public void onFailedToReceiveAd() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onPause() {
    }

    public void onReceiveAd() {

    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public boolean openActivity( String packageStr) {
        return mBaseActivity.openActivity(packageStr);
    }

    public void playMusic(String musicTitle) {
        mBaseActivity.playMusic(musicTitle);
    }

    public void playMusic_FadeIn(String name, float duration) {
        mBaseActivity.playMusic_FadeIn(name, duration);
    }

    public void playMusic_FadeIn(String name, float duration, Callback callback) {
        mBaseActivity.playMusic_FadeIn(name, duration, callback);
    }

    public void playSound(String soundTitle) {
        mBaseActivity.playSound(soundTitle);
    }

    public void playSound(String soundTitle, float volume) {
        mBaseActivity.playSound(soundTitle, volume);
    }

    public void registerTouchArea(TouchArea actor) {
        mScene.registerTouchArea(actor);
    }

    public void removeEntity(Entity entity ) {
        mBaseActivity.removeEntity(entity);
    }

    /**
     * Looks the menu up by name and removes it on the update thread through EntityRemover; an
     * unknown name does nothing. It uses the static YoActivity.mBaseActivity rather than this
     * scene's activity.
     */
    public void removeMenu(String popUpName) {

        EntityRegistry registry = EntityRegistry.getInstance();
        PopupScene menu = (PopupScene) registry.entities.get(popUpName);

        if (menu != null) {
            YoActivity.mBaseActivity.runOnUpdateThread(new EntityRemover(registry, menu, popUpName));
        }
    }

    public void setAdRotation(float angle) {
        mBaseActivity.setAdRotation(angle);
    }

    public void setAdVisible(boolean isVisible) {
        mBaseActivity.showAd(isVisible);
    }

    public void setAudioEnabled(boolean enabled) {
        mBaseActivity.setAudioEnabled(enabled);
    }

    /**
     * Applies one volume to both music and sound.
     */
    public void setAudioVolume(float volume) {
        mBaseActivity.setMusicVolume(volume);
        mBaseActivity.setSoundVolume(volume);
    }

    public void setMusicEnabled(boolean enabled) {
        mBaseActivity.setMusicEnabled(enabled);
    }

    public void setMusicVolume(float volume) {
        mBaseActivity.setMusicVolume(volume);
    }

    public void setSoundEnabled(boolean enabled) {
        mBaseActivity.setSoundEnabled(enabled);
    }

    public void setSoundVolume(float volume) {
        mBaseActivity.setSoundVolume(volume);
    }

    public void setUseLargeAd(boolean useLargeAd) {
        mBaseActivity.setUseLargeAd(useLargeAd);
    }

    public void shakeCamera(float magnitude, float duration) {
        mBaseActivity.shakeCamera(magnitude, duration);
    }

    public void showLink(String url) {
        mBaseActivity.showLink(url);
    }

    public void showMarketLink() {
        mBaseActivity.showMarketLink();
    }

    public void showMarketLink(String withoutCompanyName) {
        mBaseActivity.showMarketLink(withoutCompanyName);
    }

    /**
     * Unlike showMenu(String), this only makes the given menu visible: the previous menu is not
     * hidden and setShown is not called. menu must not be null.
     */
    public void showMenu(final PopupScene menu) {


        this.mCurrentMenu = menu;
        mCurrentMenu.setVisible(true);
    }

    /**
     * Hides the current menu first and then shows the registered one; an unknown name leaves
     * mCurrentMenu null, so afterwards no menu is shown at all.
     */
    public void showMenu(String popUpName) {

        if (mCurrentMenu != null) {
            mCurrentMenu.setShown(false, mScene);
        }

        this.mCurrentMenu = (PopupScene) EntityRegistry.getInstance().entities.get(popUpName);
        if (mCurrentMenu != null) {
            mCurrentMenu.setShown(true, mScene);
        }
    }

    public void stopAllMusic() {
        mBaseActivity.stopAllMusic();
    }

    public void stopMusic() {
        mBaseActivity.stopMusic();
    }

    public void stopMusic_FadeOut(float duration) {
        mBaseActivity.stopMusic_FadeOut(duration);
    }

    public void stopMusic_FadeOut(float duration, Callback callback) {
        mBaseActivity.stopMusic_FadeOut(duration, callback);
    }

    public void stopSound(String soundTitle) {
        mBaseActivity.stopSound(soundTitle);
    }

    /**
     * onExitScene runs at once on the calling thread. If the loading scene is in use it is shown
     * straight away, and the activity records nextScene as current. The real switch then happens
     * on the UI thread: SceneEnterRunnable calls nextScene.onEnterScene and sets its EngineScene
     * after a 0.12 second timer.
     */
    public void toScene(BaseScene nextScene) {



        onExitScene();


        if (mBaseActivity.isUseLoadingScene()) {
            mEngine.setScene(LoadingScene.getInstance().getScene());
        }
        mBaseActivity.setCurrentScene(nextScene);

        mBaseActivity.runOnUiThread(new SceneEnterRunnable(this, nextScene));
    }

    /**
     * Switches straight to a raw EngineScene, with no loading scene, no onEnterScene call and no
     * change to the activity's current scene.
     */
    public void toScene(EngineScene scene) {
        onExitScene();
        mEngine.setScene(scene);
    }

    /**
     * An unknown name is only logged; the current scene stays and onExitScene is not called.
     */
    public void toScene(String sceneName) {

        BaseScene scene = getYoScene(sceneName);
        if (scene != null) {
            toScene(scene);
        } else {
            Log.e("YoScene", "Scene [" + sceneName + "] does not exist");
        }
    }

    /**
     * Unloads every queued pack and then empties the queue, so a second call does nothing until
     * more packs are marked.
     */
    public void unloadMarkedTexturePacks() {
        for (String name : (ArrayList<String>) mPostUnloadTextureList) {
            unloadTexturePack(name);
        }
        mPostUnloadTextureList.clear();
    }

    public void unloadTexturePack(String textureNamePacksStr) {
        mBaseActivity.unloadTexturePack(textureNamePacksStr);
    }

    public void unregisterTouchArea(TouchArea actor) {
        mScene.unregisterTouchArea(actor);
    }

    public void vibrate(long pMilliseconds) {
        mBaseActivity.vibrate(pMilliseconds);
    }

}
