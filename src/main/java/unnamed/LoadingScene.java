/*
 * Builds a scene that shows the loadingBg.png asset as one background stretched over the camera
 * view, and keeps a single instance of it. createInstance constructs the scene on the first call
 * and returns the same instance afterwards, while getInstance returns null until createInstance
 * has run. loadScene does nothing because all setup happens in the constructor.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * ロード画面
 *
 */
public final class LoadingScene extends BaseScene {
	
	private static LoadingScene instance = null;
	private BitmapTextureAtlas loadingTexture;
	private Sprite loadingSprite;
	
	/**
	 * 初期化
	 * @param activity エンジン / Activity
	 */
	private LoadingScene(final YoActivity activity) {
		super(activity);
		
		final int w = 256;
		final int h = 256;
		// The asset is placed at 0,0 in a 256x256 atlas, which is passed to the engine's texture
		// manager before the sprite is used.
		loadingTexture = new BitmapTextureAtlas(w, h, TextureOptions.DEFAULT);
		loadingSprite = TextureFactory.createFromAsset(loadingTexture, mBaseActivity, "loadingBg.png", 0, 0);

		YoActivity.ENGINE.getTextureManager().loadTextures(new LoadableTexture[] { loadingTexture });
		
		// The rectangle spans CAMERA_WIDTH by CAMERA_HEIGHT from the origin, so the sprite covers
		// the whole camera view.
		final Rectangle bg = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, loadingSprite);
		
		final SpriteLayer layer = new SpriteLayer(bg);
		mScene.addLayer(layer);
	}
	
	@Override
	public final void loadScene() {
	}
	
	/**
	 * インスタンスをリターン
	 * @return instance インスタンス
	 */
	public static LoadingScene getInstance() {
		return instance;
	}
	
	/**
	 * インスタンスを生成
	 * @param activity エンジン / Activity
	 * @return instance インスタンス
	 */
	public static LoadingScene createInstance(final YoActivity activity) {
		if(instance == null) {
			instance = new LoadingScene(activity);
		}
		return instance;
	}

}
