/*
 * Splash scene that shows a logo and a loading bar while a BatchTask runs. The constructor loads
 * the logo atlas, the logo sound and the White24 font, and creates the loading scene if the
 * activity uses one. loadScene builds the display and starts a one-second repeating timer driven
 * by LogoUpdateHandler. The first engine update sets ready, which lets that timer start counting.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class LogoScene extends BaseScene implements IUpdateHandler {
    Rectangle logoSprite;
    BitmapTextureAtlas logoAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
    /**
     * Field initializers run after super(), and after logoAtlas above, so mBaseActivity and the
     * atlas both exist when this sprite is created.
     */
    private Sprite logoRegion = TextureFactory.createSprite(logoAtlas, mBaseActivity, "logo.png", 0, 0);
    private float logoScale;
    /**
     * Left false here; the timer never leaves the scene until this is set to true.
     */
    public boolean autoExit = false;
    boolean ready = false;

    ProgressBar progressBar;

    boolean transitioned = false;
    /**
     * Compared with the count of one-second ticks, so 5 means a switch about five seconds after
     * ready.
     */
    float waitSeconds = 5f;
    String nextSceneName;

    private FloatingText loadingText;

    public LogoScene(YoActivity yoActivity, float logoScale, String nextSceneName) {

        super(yoActivity);
        mEngine.getTextureManager().loadTextureAssets(logoAtlas);
        this.logoScale = logoScale;
        this.nextSceneName = nextSceneName;

        mBaseActivity.createSound("Logo", "welmelor.ogg", false);

        mScene.registerUpdateHandler(this);

        createFont("White24", 24, 0xFFFFFFFF);

        if (yoActivity.isUseLoadingScene()) {
            LoadingScene.createInstance(yoActivity);
        }
    }

    public void onLoaded() {

    }

    @Override
    public void loadScene() {


        mScene.setBackground(new Color(0, 0, 0));

        // Centres a 256x256 box: for example, on a 480x800 camera its top-left corner is (112,
        // 272).
        this.logoSprite = new Rectangle((mBaseActivity.getCameraWidth() - 256) / 2,
                (mBaseActivity.getCameraHeight() - 256) / 2, this.logoRegion);
        this.logoSprite.setScale(this.logoScale);

        mScene.attachChild(this.logoSprite);
        this.logoSprite.setVisible(true);

        loadingText = new FloatingText(10, 0, getFont("White24"), "Loading...");
        mScene.attachChild(loadingText);

        progressBar = new ProgressBar(mCamera, 10, loadingText.getHeight(), 256, 20);
        progressBar.setBackgroundColor(0.89f, 0.89f, 0.89f, 1f);
        progressBar.setBorderColor(0.26f, 0.26f, 0.26f, 1f);
        progressBar.setFillColor(1f, 1f, 0f, 1f);
        // The progress bar sits in the camera HUD, so LogoUpdateHandler detaches it separately
        // from the scene.
        mCamera.setHud(progressBar);

        TimerHandler timerHandler = new TimerHandler(1f, true, new LogoUpdateHandler(this));
        mEngine.registerUpdateHandler(timerHandler);

        TaskHolder holder = new TaskHolder(this);

        new BatchTask().execute(new TaskHolder[] { holder });
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // The handler unregisters itself after the first frame, so ready flips once and this runs
        // no more.
        ready = true;


        mScene.unregisterUpdateHandler(this);
    }

    @Override
    public void reset() {

    }
}
