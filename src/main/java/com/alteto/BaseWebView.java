package com.alteto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.apache.http.util.EncodingUtils;

import unnamed.AdCallback;
import unnamed.AdLog;
import unnamed.BannerWebViewClient2;
import unnamed.HodoAdConfig;
import unnamed.JsCommandParser;
import unnamed.PlaybackListener;
import unnamed.PostDataBuilder;
import unnamed.RequestCounter;

/**
 * WebView for one ad. It starts hidden and transparent, sized to the HodoAdConfig banner size,
 * with JavaScript on and caching off. A JsCommandParser controller is bound to it.
 */
public class BaseWebView
        extends WebView
{
    private boolean paused = false;

    private PostDataBuilder postData;
    public AdCallback bannerListener;
    private PlaybackListener controllerListener;

    public String bannerType = "";
    public JsCommandParser controller;
    private int adType = 0;
    private Context context;
    private String webName = "";
    private MediaPlayer player = null;

    public BaseWebView(Context paramContext)
    {
        super(paramContext);
        context = paramContext;
        initView();
    }

    public BaseWebView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        context = paramContext;
        initView();
    }

    public BaseWebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        context = paramContext;
        initView();
    }

    private void initView()
    {
        // The view stays hidden until setType(1 or 2) runs or the owner makes it visible.
        setVisibility(View.GONE);
        setBackgroundColor(Color.TRANSPARENT);
        setLayoutParams(new ViewGroup.LayoutParams(HodoAdConfig.bannerWidth, HodoAdConfig.bannerHeight));
        controller = new JsCommandParser(context);
        controller.webView = this;
        setVerticalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        getSettings().setSupportZoom(false);
        setWebViewClient(new BannerWebViewClient2(this));
    }

    /**
     * Posts the request data to bannerUrl only when RequestCounter allows it and postData has been
     * set. Otherwise it loads schemeUrl + "disable" so the page side can react. Exceptions are
     * swallowed, so a failed post leaves the view unchanged.
     */
    public final void postBanner()
    {
        try
        {
            if (RequestCounter.isAllowed())
            {
                AdLog.debug("RequestConuter", "can request!");
                if (this.postData != null)
                {
                    AdLog.debug("BaseWebView", "requestBanner :" + HodoAdConfig.bannerUrl);
                    // prepare runs before getPostString so the body is rebuilt for every request.
                    this.postData.prepare();
                    postUrl(HodoAdConfig.bannerUrl, EncodingUtils.getBytes(this.postData.getPostString(), "base64"));
                }
            }
            else
            {
                AdLog.info("RequestConuter", "can not request!");
                loadUrl(HodoAdConfig.schemeUrl + "disable");
            }
        }
        catch (Exception localException) {}
    }

    /**
     * At most one sound player is held: the previous one is released before the next is created.
     * MediaPlayer.create returns null when the uri cannot be prepared, so start is guarded.
     */
    public final void playSound(String url)
    {
        if (this.player != null) {
            this.player.release();
        }
        this.player = MediaPlayer.create(this.context, Uri.parse(url));
        if (this.player != null) {
            this.player.start();
        }
    }

    public final void resumeAd()
    {
        if (this.controllerListener != null) {
            this.controllerListener.onResume();
        }
    }

    public final void pauseAd()
    {
        if (this.controllerListener != null) {
            this.controllerListener.onPause();
        }
    }

    /**
     * The page timer is started only while this view is VISIBLE, so a hidden banner never starts
     * rotating.
     */
    public final void startTimer()
    {
        if (getVisibility() == View.VISIBLE)
        {
            AdLog.debug("BaseWebView", "startTimmer");
            loadUrl("javascript:hodo.startTimer(bannerChangeTime)");
        }
        else
        {
            AdLog.debug("BaseWebView", "banner is not VISIBLE dont start");
        }
    }

    /**
     * Releases the sound player before the WebView itself is torn down. Errors are logged rather
     * than thrown, so owners can call this during detach without guarding.
     */
    public void destroy()
    {
        try
        {
            if (player != null) {
                player.release();
            }
            AdLog.error("BaseWebView", this.webName + " destroy!");
            // After this, the controller is null, so setActivity and setBannerView would throw on
            // a destroyed view.
            controller = null;
            super.destroy();
        }
        catch(Exception e)
        {
            AdLog.error("BaseWebView", "destroy e=" + e);
        }
    }

    /**
     * The paused flag lets resumeTimer send resumeTime once per pause. Repeated resume calls
     * without a pause send nothing.
     */
    public final void pauseTimer()
    {
        this.paused = true;
        AdLog.debug("BaseWebView", "pauseTime: banner" + this.webName);

        loadUrl("javascript:hodo.pauseTime()");
    }

    public final void resumeTimer()
    {
        if (paused) {
            AdLog.debug("BaseWebView", "resumeTime : banner" + this.webName);
            loadUrl("javascript:hodo.resumeTime()");
            paused = false;
        }
    }

    public final void startSound()
    {
        if (this.player != null) {
            this.player.start();
        }
    }

    public final void pauseSound()
    {
        if ((this.player != null) && (this.player.isPlaying())) {
            this.player.pause();
        }
    }

    public void loadUrl(String url)
    {
        super.loadUrl(url);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        try
        {
            super.onSizeChanged(w, h, oldw, oldh);
        }
        catch (Exception e)
        {
            AdLog.error("BaseWebView", "requestFocus e=" + e);
        }
    }

    /**
     * On finger lift, types 0 and 1 store the click through saveClickData along with bannerType.
     * Other types only log. The event always reaches super, so the page still sees the touch.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            AdLog.debug("click", "click type=" + this.adType);
            if ((this.adType != 1) && (this.adType != 0)) {
                AdLog.debug("click", "click landing page");
            } else {
                AdLog.debug("click", "click CRAZY_AD or TYPE_BANNER");
                HodoAdConfig.saveClickData(context, this.adType, this.bannerType);
            }
        }
        return super.onTouchEvent(event);
    }

    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE pauses the sound. INVISIBLE leaves it playing.
        if (visibility == View.GONE) {
            pauseSound();
        }
    }

    public boolean requestFocus(int direction, Rect previouslyFocusedRect)
    {
        boolean focused = false;
        try
        {
            focused = super.requestFocus(direction, previouslyFocusedRect);
        }
        catch (Exception e)
        {
            AdLog.error("BaseWebView", "requestFocus e=" + e);
        }
        return focused;
    }

    public void setActivity(Activity paramActivity)
    {
        this.controller.activity = paramActivity;
    }

    public void setBannerListener(AdCallback paramBannerListener)
    {
        this.bannerListener = paramBannerListener;
    }

    public void setBannerType(String bannerType, String unused)
    {
        this.bannerType = bannerType;
    }

    public void setControllerListener(PlaybackListener paramControllerListener)
    {
        this.controllerListener = paramControllerListener;
    }

    public void setPostData(PostDataBuilder paramPostDataBuilder)
    {
        this.postData = paramPostDataBuilder;
    }

    public void setBannerView(HodoADView bannerView)
    {
        this.controller.bannerView = bannerView;
    }

    public void setSize(int width, int height) {}

    /**
     * Types 1 and 2 make the view visible. Any other type leaves visibility as it was.
     */
    public void setType(int type)
    {
        this.adType = type;
        if (type == 1) {
            AdLog.info("click", "click CRAZY_AD");
        } else {
            AdLog.info("click", "click LANDING_PAGE");
        }
        if ((type == 1) || (type == 2)) {
            setVisibility(View.VISIBLE);
        }
    }

    public void setWebName(String name)
    {
        this.webName = name;
    }
}
