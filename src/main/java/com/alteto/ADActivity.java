package com.alteto;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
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
        HodoAdConfig.enabled = false;
        super.finish();
        try
        {
            if (!this.type.equals("video")) {
                this.webView.destroy();
            }
        }
        catch (Exception e)
        {
            AdLog.error("Video", "finish e=" + e);
        }
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        requestWindowFeature(1);
        HodoAdConfig.enabled = true;
        AdLog.debug("Video", "ADActivity onCreate");
        this.type = getIntent().getStringExtra("type");
        this.path = getIntent().getStringExtra("path");

        this.rootLayout = new RelativeLayout(this);
        if (this.type.equals("video"))
        {
            setRequestedOrientation(0);

            this.videoView = new VideoView(this);
            this.videoView.setVideoURI(Uri.parse(this.path));
            this.videoView.requestFocus();
            this.videoParams = new RelativeLayout.LayoutParams(-2, -2);
            this.videoParams.addRule(13);
            this.rootLayout.addView(this.videoView, this.videoParams);
            this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
            this.videoView.setOnCompletionListener(new VideoCompletionListener2(this));

            this.closeButton = new ImageButton(this);
            this.closeButton.setImageResource(android.R.drawable.ic_lock_silent_mode);
            this.closeButton.setBackgroundColor(0);
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            localLayoutParams.addRule(11);
            localLayoutParams.addRule(10);
            this.rootLayout.addView(this.closeButton, localLayoutParams);
            this.closeButton.setOnClickListener(new VideoCloseClickListener(this));
        }
        else
        {
            setRequestedOrientation(1);

            webView = new BaseWebView(this);
            webView.setType(2);
            webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            webView.setActivity(this);
            webView.setWebChromeClient(new BannerChromeClient(this));
            webView.setBannerListener(new BannerEventListener(this));

            webView.loadUrl(path);

            rootLayout.addView(this.webView);
        }
        progressParams = new RelativeLayout.LayoutParams(-2, -2);
        progressParams.addRule(13);

        progressBar = new ProgressBar(this);
        progressBar.setMax(100);
        rootLayout.addView(progressBar, progressParams);

        setContentView(this.rootLayout);
    }
}
