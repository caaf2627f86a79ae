package com.alteto;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import unnamed.AdLog;
import unnamed.BannerChromeClient;
import unnamed.BannerEventListener;
import unnamed.HodoAdConfig;
import unnamed.VideoCloseClickListener;
import unnamed.VideoCompletionListener2;
import unnamed.VideoPreparedListener;

/**
 * Full-screen host for a single ad, chosen by the "type" intent extra: "video" plays the path in a
 * VideoView with a close button, and anything else loads the path in a BaseWebView. In both cases
 * a centered progress bar sits on top.
 */
public class ADActivity
        extends Activity
{
    private String path = "";
    private RelativeLayout rootLayout;
    public BaseWebView webView;
    public boolean started = false;
    private String type = "";
    private RelativeLayout.LayoutParams videoParams;
    public ProgressBar progressBar;
    private RelativeLayout.LayoutParams progressParams;
    public MediaPlayer mediaPlayer;
    public VideoView videoView;
    public ImageButton closeButton;

    public void finish()
    {
        // The flag is cleared before finishing, so it reads false even if the web view teardown
        // below throws.
        HodoAdConfig.adActivityOpen = false;
        super.finish();
        try
        {
            // Only non-video ads create a web view. In video mode webView stays null, so destroy
            // is skipped.
            if (!this.type.equals("video")) {
                this.webView.destroy();
            }
        }
        catch (Exception e)
        {
            AdLog.error("Video", "finish e=" + e);
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set before any view is built, so HodoAdConfig.adActivityOpen reads true for the whole
        // life of this activity.
        HodoAdConfig.adActivityOpen = true;
        AdLog.debug("Video", "ADActivity onCreate");
        // The intent must carry a "type" extra, because the equals call below dereferences it.
        this.type = getIntent().getStringExtra("type");
        this.path = getIntent().getStringExtra("path");

        this.rootLayout = new RelativeLayout(this);
        if (this.type.equals("video"))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            this.videoView = new VideoView(this);
            this.videoView.setVideoURI(Uri.parse(this.path));
            this.videoView.requestFocus();
            this.videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.rootLayout.addView(this.videoView, this.videoParams);
            this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
            this.videoView.setOnCompletionListener(new VideoCompletionListener2(this));

            this.closeButton = new ImageButton(this);
            this.closeButton.setImageResource(android.R.drawable.ic_lock_silent_mode);
            this.closeButton.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            this.rootLayout.addView(this.closeButton, localLayoutParams);
            this.closeButton.setOnClickListener(new VideoCloseClickListener(this));
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            webView = new BaseWebView(this);
            // Type 2 makes BaseWebView visible. Without it the view would stay GONE from its own
            // initView.
            webView.setType(2);
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setActivity(this);
            webView.setWebChromeClient(new BannerChromeClient(this));
            webView.setBannerListener(new BannerEventListener(this));

            webView.loadUrl(path);

            rootLayout.addView(this.webView);
        }
        // The progress bar is added after the ad view, so it draws above the video or page.
        progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        progressBar = new ProgressBar(this);
        progressBar.setMax(100);
        rootLayout.addView(progressBar, progressParams);

        // The content view is set only once every child is attached.
        setContentView(this.rootLayout);
    }
}
