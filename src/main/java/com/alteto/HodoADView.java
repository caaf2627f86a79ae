package com.alteto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.AdLog;
import unnamed.BannerMessageHandler;
import unnamed.BannerSurfaceListener;
import unnamed.BannerSurfaceListener2;
import unnamed.HodoAdConfig;
import unnamed.PlaybackListener;
import unnamed.PostDataBuilder;
import unnamed.SceneAdNotifier2;
import unnamed.UploadClickThread;
import unnamed.VideoPool;
import unnamed.VideoSurfaceCallback2;
import unnamed.VideoSurfaceClickListener;
import unnamed.VideoSurfaceCompletionListener;

/**
 * Banner container holding two BaseWebViews. showingType picks which one is treated as showing: 0
 * means none yet, 1 or 2 select a view. It also hosts an optional muted video surface played from
 * VideoPool.player.
 */
public class HodoADView
        extends RelativeLayout
        implements PlaybackListener
{
    private BaseWebView bannerView1;
    private BaseWebView bannerView2;

    private int showingType = 0;

    private Context context;
    private boolean firstShow = true;

    private SceneAdNotifier2 listener;
    public boolean noAd = false;
    private SurfaceView surfaceView;

    private Handler handler = new BannerMessageHandler(this);
    private boolean autoRefresh = true;
    private boolean videoShowing = false;
    public String bannerName;
    public boolean paused = false;
    public PostDataBuilder postData;

    public HodoADView(Context paramContext)
    {
        super(paramContext);
        this.context = paramContext;
        initView();
    }

    public HodoADView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
        initView();
    }

    /**
     * Both views report back to this container as controller listener and banner view. bannerView2
     * is added second, so it draws above bannerView1.
     */
    public static void setupBanners(HodoADView view)
    {
        view.bannerView1 = new BaseWebView(view.context);
        view.bannerView1.setControllerListener(view);
        view.bannerView1.setBannerView(view);
        view.bannerView1.setWebName("1");
        view.bannerView1.setBannerListener(new BannerSurfaceListener(view));

        view.bannerView2 = new BaseWebView(view.context);
        view.bannerView2.setWebName("banner1");
        view.bannerView2.setControllerListener(view);
        view.bannerView2.setBannerView(view);
        view.bannerView2.setWebName("2");
        view.bannerView2.setBannerListener(new BannerSurfaceListener2(view));

        view.addView(view.bannerView1);
        view.addView(view.bannerView2);
    }


    public static void setShowingType(HodoADView paramHodoADView, int showingType)
    {
        paramHodoADView.showingType = showingType;
    }

    public static void disableFirstShow(HodoADView view, boolean firstShow)
    {
        view.firstShow = false;

    }

    public static BaseWebView getBannerView1(HodoADView paramHodoADView)
    {
        return paramHodoADView.bannerView1;
    }

    public static void setVideoShowing(HodoADView paramHodoADView, boolean showing)
    {
        paramHodoADView.videoShowing = true;
    }

    public static BaseWebView getBannerView2(HodoADView paramHodoADView)
    {
        return paramHodoADView.bannerView2;
    }

    public static boolean isFirstShow(HodoADView paramHodoADView)
    {
        return paramHodoADView.firstShow;
    }

    public static int getShowingType(HodoADView paramHodoADView)
    {
        return paramHodoADView.showingType;
    }

    public static Context getContext(HodoADView paramHodoADView)
    {
        return paramHodoADView.context;
    }

    private void initView()
    {
        // The banner size must be computed before any BaseWebView is created, because their
        // initView reads bannerWidth and bannerHeight.
        HodoAdConfig.computeBannerSize(this.context);

        setBackgroundColor(Color.TRANSPARENT);
        // Without a network, the listener is told of the failure and no parameters are loaded.
        if (AdLog.isNetworkAvailable(this.context))
        {
            try
            {
                String did = AdLog.getDeviceId(this.context);
                // A device id matching one of these three listed ids marks this run as a test
                // device.
                if (did.equals("354406042565177") || did.equals("352748055394843") || did.equals("354666053257465"))
                {
                    HodoAdConfig.testDevice = true;
                }

                setGravity(Gravity.CENTER);
                HodoAdConfig.loadParameters(this.context);
            }
            catch (Exception localException)
            {
                AdLog.error("init", "init e:" + localException);
            }
        }
        else
        {
            showError("no internet!");
        }
    }

    private void pauseBanners()
    {
        if (bannerView1 != null)
        {
            bannerView1.pauseTimer();
            AdLog.debug("banner", "banner1 pauseTime");
        }
        if (bannerView2 != null)
        {
            bannerView2.pauseTimer();
            AdLog.debug("banner", "banner2 pauseTime");
        }
    }

    public final void requestBanner()
    {
        try
        {
            if (this.listener != null) {
                this.listener.notifyReceiveAd();
            }
        }
        catch (Exception localException)
        {
            AdLog.error("init", "hodoGetBanner e:" + localException);
        }
    }

    /**
     * Clears noAd and builds a fresh PostDataBuilder for each call. Without a network, only the
     * failure is reported.
     */
    public final void loadBanner(String bannerName)
    {
        this.noAd = false;
        this.bannerName = bannerName;
        if (AdLog.isNetworkAvailable(this.context))
        {
            postData = new PostDataBuilder(this.context, bannerName, this);
            postData.attach(this);
            postData.request();
        }
        else
        {
            showError("no internet...");
        }
    }

    public final void showBanner()
    {
        // With autoRefresh off, showBanner does nothing at all.
        if (autoRefresh)
        {
            // The next banner is posted into the other view: type 1 loads bannerView2 and type 2
            // loads bannerView1. Type 0 posts nothing.
            if (showingType == 1)
            {
                bannerView2.postBanner();
            }
            else if (showingType == 2)
            {
                bannerView1.postBanner();
            }
            closeVideoBanner();
            // Showing a banner also finishes the splash activity while it is open.
            if ((HodoAdConfig.splashOpen) && (SplashaActivity.instance != null)) {
                SplashaActivity.instance.finish();
            }
        }
    }

    public final void showError(String message)
    {
        if (this.listener != null) {
            this.listener.notifyFailedToReceiveAd();
        }
    }

    public final void closeVideoBanner()
    {
        AdLog.debug("banner", "closeVideBanner showing=" + this.showingType);

        // Does nothing unless a video is showing, so calls after the first are no-ops.
        if (videoShowing)
        {
            try
            {
                // The shared player is released before its surface is removed.
                if (VideoPool.player != null) {
                    VideoPool.player.release();
                }
                removeView(this.surfaceView);
                videoShowing = false;
                if (showingType == 1)
                {
                    this.bannerView2.setVisibility(View.VISIBLE);
                    this.bannerView1.setVisibility(View.GONE);
                }
                else if (this.showingType == 2)
                {
                    this.bannerView1.setVisibility(View.VISIBLE);
                    this.bannerView2.setVisibility(View.GONE);
                }
            }
            catch (Exception localException)
            {
                AdLog.error("banner", "closeVideBanner e=" + localException);
            }
        }
    }

    /**
     * Requires VideoPool.player to be non-null. The video plays muted on a surface sized to the
     * banner, added above both web views.
     */
    public final void openVideoBanner()
    {
        AdLog.debug("banner", "openVideoBanner");
        this.videoShowing = true;
        this.surfaceView = new SurfaceView(this.context);
        addView(this.surfaceView, new LayoutParams(HodoAdConfig.bannerWidth, HodoAdConfig.bannerHeight));
        this.surfaceView.setBackgroundColor(Color.TRANSPARENT);
        SurfaceHolder localSurfaceHolder = this.surfaceView.getHolder();
        VideoPool.player.setVolume(0.0F, 0.0F);
        localSurfaceHolder.setFixedSize(HodoAdConfig.bannerWidth, HodoAdConfig.bannerHeight);
        localSurfaceHolder.addCallback(new VideoSurfaceCallback2(this));
        this.surfaceView.setOnClickListener(new VideoSurfaceClickListener(this));
        VideoPool.player.setOnCompletionListener(new VideoSurfaceCompletionListener(this));
    }

    @Override
    public final void onShow()
    {
        // When an ad is available, the work is handed to the handler as message 1423. Otherwise
        // the listener is told of the failure.
        if (!this.noAd)
        {
            Message localMessage = new Message();
            localMessage.what = 1423;
            this.handler.sendMessage(localMessage);
        }
        else
        {
            showError("init no ad banne!");
        }
    }

    @Override
    public final void onHide()
    {
        showError("init no ad banne!");
    }

    @Override
    public final void onResume()
    {
        setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPause()
    {
        setVisibility(View.GONE);
    }

    public final void closeBanner()
    {
        try
        {
            // While the splash is open, the banner timer keeps running and only this container is
            // hidden.
            if (!HodoAdConfig.splashOpen)
            {
                if (this.showingType == 1) {
                    this.bannerView1.pauseTimer();
                } else if (this.showingType == 2) {
                    this.bannerView2.pauseTimer();
                }
            }
            setVisibility(View.GONE);
        }
        catch (Exception localException)
        {
            AdLog.error("visibility", "closeBanne e:" + localException);
        }
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The video is closed before removeAllViews, and both web views are destroyed. showingType
        // is reset to 0, so showBanner posts nothing until a type is set again.
        try
        {
            closeVideoBanner();
            removeAllViews();
            if (this.bannerView2 != null) {
                this.bannerView2.destroy();
            }
            if (this.bannerView1 != null) {
                this.bannerView1.destroy();
            }
            this.showingType = 0;
            if (SplashaActivity.instance != null) {
                SplashaActivity.instance.finish();
            }
        }
        catch (Exception localException)
        {
            AdLog.error("init", "onDetachedFromWindow e:" + localException);
        }
    }

    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);

        AdLog.debug("visibility", "onVisibilityChanged visibility=" + visibility);
        AdLog.warn("visibility", "isSplasha=" + HodoAdConfig.splashOpen);
        // Visibility changes are ignored until setupBanners has created both views.
        if ((bannerView1 != null) && (bannerView2 != null))
        {
            if (visibility == View.VISIBLE)
            {
                AdLog.debug("visibility", "View.VISIBLE resumeTime");
                // After the first show, becoming visible resumes the showing banner's timer and
                // hides the other view, unless paused is set. On the first show, only the timer is
                // resumed.
                if (!this.firstShow)
                {
                    if (!paused) {
                        try
                        {
                            if (this.showingType == 1)
                            {
                                this.bannerView1.resumeTimer();
                                this.bannerView1.setVisibility(View.VISIBLE);
                                this.bannerView2.setVisibility(View.GONE);
                            }
                            else if (this.showingType == 2)
                            {
                                this.bannerView2.resumeTimer();
                                this.bannerView2.setVisibility(View.VISIBLE);
                                this.bannerView1.setVisibility(View.GONE);
                            }
                            setVisibility(View.VISIBLE);
                        }
                        catch (Exception localException)
                        {
                            AdLog.error("visibility", "openBanner e:" + localException);
                        }
                    }
                }
                else if (this.showingType == 1)
                {
                    if (bannerView1 != null)
                    {
                        this.bannerView1.resumeTimer();
                        AdLog.debug("banner", "banner2 resumeTime");
                    }
                }
                else if ((this.showingType == 2) &&
                        (bannerView2 != null))
                {
                    this.bannerView2.resumeTimer();
                    AdLog.debug("banner", "banner2 resumeTime");
                }

                // Upload a stored click that has not been reported yet
                AdLog.warn("click", "checkupload");
                // A click stored in "hodo_ck" is uploaded when adid is non-empty, time is positive
                // and isupload is false. When nothing is stored, the isupload default of true
                // means no upload. The uploadingClick flag keeps this to one upload thread at a
                // time.
                SharedPreferences localSharedPreferences = this.context.getSharedPreferences("hodo_ck", Context.MODE_PRIVATE);
                String adid = localSharedPreferences.getString("adid", "");
                long time = localSharedPreferences.getLong("time", 0L);
                String preType = localSharedPreferences.getString("type", "0");
                boolean isUp = localSharedPreferences.getBoolean("isupload", true);

                AdLog.debug("click", "adid=" + adid);
                AdLog.debug("click", "clickTime=" + time);
                AdLog.debug("click", "type=" + preType);
                AdLog.debug("click", "isupload=" + isUp);
                if ((adid.length() > 0) && (time > 0L) && (!isUp))
                {
                    if (!HodoAdConfig.uploadingClick)
                    {
                        HodoAdConfig.uploadingClick = true;
                        new UploadClickThread(this, time, adid, preType, localSharedPreferences).start();
                    }
                }
            }
            else if (visibility == View.INVISIBLE)
            {
                AdLog.warn("visibility", "View.INVISIBLE ");
                // INVISIBLE and GONE are handled the same way: both banner timers pause and any
                // video is closed.
                pauseBanners();
                closeVideoBanner();
            }
            else if (visibility == View.GONE)
            {
                pauseBanners();
                closeVideoBanner();
            }
        }
    }

    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        AdLog.info("visibility", "onWindowVisibilityChanged visibility=" + visibility);
    }

    public void setAutoRefresh(boolean autoRefresh)
    {
        this.autoRefresh = autoRefresh;
    }

    public void setListener(SceneAdNotifier2 paramSceneAdNotifier2)
    {
        this.listener = paramSceneAdNotifier2;
    }
}
