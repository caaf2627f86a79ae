/*
 * Shows a transparent full-screen overlay holding either a video surface or a web banner, chosen
 * by the "type" intent extra. onCreate reads the position, size and alignment extras and converts
 * the size to pixels or layout constants. It builds one RelativeLayout.LayoutParams that is used
 * by whichever content view gets added. Video mode drives the shared VideoPool.player through
 * surface, click, completion and sound listeners; any other type loads the "path" extra into a
 * BaseWebView. finish releases the player or destroys the banner, resets HodoAdConfig.splashOpen
 * and clears the static instance.
 */
package com.alteto;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import unnamed.AdLog;
import unnamed.CloseClickListener;
import unnamed.VideoSurfaceCallback;
import unnamed.DoubleVideoClickListener;
import unnamed.VideoCompletionListener;
import unnamed.SoundToggleListener;
import unnamed.SplashFinishCallback;
import unnamed.VideoPool;
import unnamed.HodoAdConfig;

public class SplashaActivity extends Activity{

	/**
	 * Public and starts false; this class only sets its initial value, so any toggling happens in
	 * code holding the activity.
	 */
	public boolean soundOn = false;
	/**
	 * Set in onCreate; finish clears it only while it still points to this activity, so an older
	 * activity finishing does not clear a newer one.
	 */
	public static SplashaActivity instance;
	private SurfaceView videoView;
	private String path;
	private String backgroundClear;
	private String horizontalAlign;
	private String verticalAlign;
	private RelativeLayout rootLayout;
	private BaseWebView bannerView;
	private String type;
	public ImageButton soundButton;
	private int adWidth;
	private int adHeight;
	/**
	 * Built once in onCreate and passed to either the video surface or the banner view.
	 */
	private RelativeLayout.LayoutParams layoutParams;

   @Override
   public void finish(){
	   AdLog.debug("Video", "spladhaActivity finish");
	   if(HodoAdConfig.adView != null){
		   AdLog.debug("Video", "Parameter.hodoview openBanner");
	   }
	   // bannerView is only created for non-video types, so it is null in video mode.
	   if(bannerView != null)
		   bannerView.destroy();
	   
	   // Relies on onCreate having set type from the intent.
	   if (type.equals("video")) {
		   
		   
		   // With no pooled player, neither the release nor the view removal happens.
		   if(VideoPool.player != null){
			   VideoPool.player.release();
			   rootLayout.removeView(videoView);
		   }
	   }
	   
	   HodoAdConfig.splashOpen = false;
	   if (instance == this)
		   instance = null;
	   
	   super.finish();
   }
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		AdLog.debug("Video", "SplashaActivity onCreate");
		
		instance = this;
		// Must come before setContentView, which onCreate calls last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		AdLog.info("ADVIEW", "onCreate");
		
		horizontalAlign = getIntent().getStringExtra("x");
		verticalAlign = getIntent().getStringExtra("y");
		// When the extras are missing, the size defaults to 320 by 50.
		adWidth = getIntent().getIntExtra("width", 320);
		adHeight = getIntent().getIntExtra("height", 50);
		
		
		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		rootLayout.setBackgroundColor(Color.TRANSPARENT);
		
		path = getIntent().getStringExtra("path");
		type = getIntent().getStringExtra("type");
		

		DisplayMetrics dm = getResources().getDisplayMetrics();
		
		AdLog.debug("ADVIEW","get width=" + adWidth);
		AdLog.debug("ADVIEW","get height=" + adHeight);
		// A width of exactly 320 means a standard banner: the width becomes
		// HodoAdConfig.bannerWidth and the height scales by the same ratio, e.g. bannerWidth 480
		// and height 50 give 480 / 320 * 50 = 75. Other sizes are multiplied by density, e.g. 300
		// at density 2.0 gives 600. In both branches -1 is kept unchanged as a sentinel.
		if(adWidth == 320){
			AdLog.debug("ADVIEW","case3");
			adWidth = HodoAdConfig.bannerWidth;
			float f_height = (float)adWidth / 320 * (float)adHeight;
			AdLog.debug("ADVIEW","f_height=" + f_height);
			if (adHeight != -1) adHeight = (int)f_height;
			AdLog.debug("ADVIEW","height=" + adHeight);
		}
		else{
			if (adWidth != -1) adWidth = (int) (adWidth * dm.density);
			if (adHeight != -1) adHeight = (int) (adHeight * dm.density);
		}	
		
		backgroundClear = getIntent().getStringExtra("isBackgroundClear");
		
		AdLog.debug("ADVIEW","x=" + horizontalAlign);
		AdLog.debug("ADVIEW","y=" + verticalAlign);
		AdLog.debug("ADVIEW","width=" + adWidth);
		AdLog.debug("ADVIEW","height=" + adHeight);
		AdLog.debug("ADVIEW","isBackgroundClear=" + backgroundClear);
		
		
		// 0 means fill parent and -1 means wrap content. The else-if matters because FILL_PARENT
		// itself equals -1, so a converted 0 must not then be turned into WRAP_CONTENT.
		if(adWidth == 0){
			adWidth = LayoutParams.FILL_PARENT;
		}
		else if(adWidth == -1){
			adWidth = LayoutParams.WRAP_CONTENT;
		}
		
		if(adHeight == 0){
			adHeight = LayoutParams.FILL_PARENT;
		}
		else if(adHeight == -1){
			adHeight = LayoutParams.WRAP_CONTENT;
		}
		layoutParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
		// Both alignment extras are dereferenced and so must be present; an unlisted value adds no
		// rule, which leaves the view at the parent's top or left edge.
		if (horizontalAlign.equals("RIGHT"))
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		else if (horizontalAlign.equals("CENTER"))
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		else if (horizontalAlign.equals("LEFT"))
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		if (verticalAlign.equals("TOP"))
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		else if (verticalAlign.equals("CENTER"))
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		else if (verticalAlign.equals("BOTTOM"))
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		// Clicks on the root layout, outside the content view, go to CloseClickListener with this
		// activity.
		rootLayout.setOnClickListener(new CloseClickListener(this));
		
		if (type.equals("video")) {
			AdLog.debug("Video", "SplashaActivity setVideo");
			AdLog.debug("Video", "width=" + adWidth);
			AdLog.debug("Video", "height=" + adHeight);
			

			videoView = new SurfaceView(this);
			videoView.setBackgroundColor(Color.TRANSPARENT);
			videoView.setVisibility(View.VISIBLE);
			SurfaceHolder holder = videoView.getHolder();
			rootLayout.addView(videoView,layoutParams);
			
			holder.addCallback(new VideoSurfaceCallback(this));
			videoView.setOnClickListener(new DoubleVideoClickListener(this));
			// VideoPool.player is used here without a null check, so it must already exist when a
			// video splash is created.
			VideoPool.player.setOnCompletionListener(new VideoCompletionListener(this));
			
			// Starts with the silent icon, which matches soundOn being false; it is pinned to the
			// top-right corner over the video.
			soundButton = new ImageButton(this);
			soundButton.setImageResource(android.R.drawable.ic_lock_silent_mode);
			soundButton.setBackgroundColor(Color.TRANSPARENT);
			RelativeLayout.LayoutParams soundLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			soundLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			soundLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rootLayout.addView(soundButton, soundLp);
			soundButton.setOnClickListener(new SoundToggleListener(this));
		}
		else {
			// In banner mode the web view loads the "path" extra; SplashFinishCallback is
			// registered as its banner listener.
			bannerView = new BaseWebView(this);
			bannerView.setType(1);
			bannerView.setBannerType(HodoAdConfig.lastBannerType, "1");
			bannerView.setActivity(this);
			bannerView.setBackgroundColor(Color.TRANSPARENT);
			bannerView.loadUrl(path);
			bannerView.setBannerListener(new SplashFinishCallback(this));
			
			
			rootLayout.addView(bannerView, layoutParams);
		}
		setContentView(rootLayout);
	}
	
	/**
	 * This and the following lifecycle overrides only log and then defer to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		AdLog.debug("Video", "SplashaActivity onStart");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AdLog.debug("Video", "SplashaActivity onResume");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AdLog.debug("Video", "SplashaActivity onStop");
	}
	
	@Override
	protected void onRestart(){
		super.onRestart();
		AdLog.debug("Video", "SplashaActivity onRestart");
	}
}
