/*
 * Full-screen portrait activity that loads the "path" extra in a WebView with JavaScript enabled
 * and no cache. The page is overlaid with a close button, a toolbar button that starts hidden, and
 * a centered spinner with percent text. Before the page loads, each command queued in
 * AdSessionState.adQueue goes through handleCommand. handleCommand handles toolbar visibility and
 * closing itself and passes other commands to CommandHandler. Sensor state and the dismissed flag
 * live here and are reached through static accessors. onDestroy unregisters the sensor listener
 * only when it is marked registered.
 */
package com.solvomex;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Vector;

import unnamed.CountdownThread;
import unnamed.SensorJsInterface;
import unnamed.BitmapAssets;
import unnamed.CommandHandler;
import unnamed.AdSessionState;
import unnamed.AdUtils;
import unnamed.SensorHandler;
import unnamed.CloseClickListener2;
import unnamed.BackClickListener;
import unnamed.TouchListener;
import unnamed.ProgressWebChromeClient;
import unnamed.AdWebViewClient;
import unnamed.Logger;

public class ADDisplay extends Activity {
	public WebView webView;
	private String path;
	private String seconds;
	private float[] sensorvalues;
	private SensorManager mSensorManager;

	/**
	 * Public so classes holding this activity can reach it; startCountdown hides it while a
	 * countdown runs.
	 */
	public ImageView Close;
	private RelativeLayout rl;
	private ImageView toolbar;
	private CommandHandler commandHandler;
	
	private BitmapAssets iconProvider;
	
	/**
	 * Public, together with percentText, so other classes holding this activity can update them.
	 */
	public ProgressBar progressBar;
	public TextView percentText;
	

	@Override
	public void finish() {
		super.finish();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The window feature and orientation are requested before super.onCreate and before
		// setContentView, where requestWindowFeature must still be allowed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		super.onCreate(savedInstanceState);
		
		
		iconProvider = new BitmapAssets();
		Close=new ImageButton(this);
		Close.setBackgroundDrawable(null);
		Close.setPadding(2, 10, 0, 0);
		Bitmap icon = iconProvider.getCloseIcon();
		
		 // Scales the close icon by 1.5 with filtering, e.g. a 40x40 bitmap becomes 60x60.
		 Matrix matrix = new Matrix();
		 matrix.postScale(1.5f,1.5f); 
		 Bitmap scaledIcon = Bitmap.createBitmap(icon,0,0,icon.getWidth(),icon.getHeight(),matrix,true);
		 Close.setImageBitmap(scaledIcon);
		 
		Close.setOnClickListener(new CloseClickListener2(this));
		
		toolbar = new ImageButton(this);
		toolbar.setBackgroundDrawable(null);
		icon = iconProvider.getToolbarIcon();
		toolbar.setImageBitmap(icon);
		toolbar.setOnClickListener(new BackClickListener(this));
		RelativeLayout.LayoutParams lpToolbar = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpToolbar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lpToolbar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		// Hidden until a SHOW_TOOLBAR command arrives.
		toolbar.setVisibility(View.GONE);
		
	
		progressBar = new ProgressBar(this);
		// The id lets percentText use a BELOW rule anchored to the spinner; without an id that
		// rule has nothing to refer to.
		progressBar.setId(5);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// A 50 dp square, e.g. 75x75 px at density 1.5.
		int width = (int) (50 * dm.density);
		int height = (int) (50 * dm.density);
		RelativeLayout.LayoutParams lpPBs = new RelativeLayout.LayoutParams(width, height);
		lpPBs.addRule(RelativeLayout.CENTER_VERTICAL);
		lpPBs.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 
		percentText = new TextView(this);
		percentText.setText("0%");
		RelativeLayout.LayoutParams lpTV = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	lpTV.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	lpTV.addRule(RelativeLayout.BELOW, progressBar.getId());
		
		commandHandler = new CommandHandler(this);

		rl = new RelativeLayout(this);
		rl.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.FILL_PARENT,
				AbsoluteLayout.LayoutParams.FILL_PARENT, 0, 0));
		setContentView(rl);
		webView = new WebView(this);
		
		// The order of addView sets the stacking order: web view at the bottom, then close,
		// toolbar, spinner and text on top. Close gets default params, so it sits at the top-left.
		rl.addView(webView);

		rl.addView(Close);
		rl.addView(toolbar, lpToolbar);
		
		rl.addView(progressBar, lpPBs);
		rl.addView(percentText, lpTV);

		// get params passed with intent
		path = getIntent().getStringExtra("path");
		Logger.info("ADDisplay", "path=" + path);

		// startCountdown calls equals on this, so the "sec" extra must be present.
		seconds = getIntent().getStringExtra("sec");

		// set webview settings here
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setLoadWithOverviewMode(true);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		
		webView.setOnTouchListener(new TouchListener(this));
		
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		webView.setWebViewClient(new AdWebViewClient(this));

		// deal with cmd received
		if (AdSessionState.adQueue != null) {
			for (int i = 0; i < AdSessionState.adQueue.size(); i++) {
				String command = AdSessionState.adQueue.elementAt(i);
				handleCommand(command);
			}
		}
		
		// Page scripts reach SensorJsInterface under the name "sensor".
		webView.addJavascriptInterface(new SensorJsInterface(this), "sensor");
		
		Logger.verbose("ADDisplay","path"+path);
		webView.loadUrl(path);

	}

	/**
	 * Created with the activity, so getSensorListener returns the same listener that onDestroy
	 * unregisters.
	 */
	private final SensorEventListener mSensorListener = new SensorHandler(this);
	
	private boolean dismissed = false;
	
	private boolean sensorRegistered = false;

	@Override
	protected void onDestroy() {

		// mSensorManager is only set through setSensorManager, and the flag guards against
		// unregistering when it was never set.
		if (sensorRegistered) {
			mSensorManager.unregisterListener(mSensorListener);
		}

		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	// accessors used by the listener and thread classes
	public static void setSensorManager(ADDisplay addisplay, SensorManager manager) {
		addisplay.mSensorManager = manager;
	}

	public static void setSensorRegistered(ADDisplay addisplay, boolean registered) {
		addisplay.sensorRegistered = registered;
	}

	public static void setSensorValues(ADDisplay addisplay, float[] values) {
		addisplay.sensorvalues = values;
	}

	public static float[] getSensorValues(ADDisplay addisplay) {
		return addisplay.sensorvalues;
	}

	public static SensorManager getSensorManager(ADDisplay addisplay) {
		return addisplay.mSensorManager;
	}

	public static void markDismissed(ADDisplay addisplay, boolean value) {
		addisplay.dismissed = true;
	}

	public static SensorEventListener getSensorListener(ADDisplay addisplay) {
		return addisplay.mSensorListener;
	}

	public static boolean isSensorRegistered(ADDisplay addisplay) {
		return addisplay.sensorRegistered;
	}

	// hides the close button and starts the countdown unless "sec" is "0"
	public static void startCountdown(ADDisplay addisplay) {
		// "0" disables the countdown and leaves Close visible. Any other value must parse as an
		// integer, e.g. "5" starts CountdownThread with 5; a non-numeric value throws
		// NumberFormatException.
		if (!addisplay.seconds.equals("0")) {
			addisplay.Close.setVisibility(View.GONE);
			Logger.info("ADDisplay", "sec=" + addisplay.seconds);
			int secs = new Integer(addisplay.seconds);
			new CountdownThread(addisplay, secs).start();
		}
	}
	
	public static boolean isDismissed(ADDisplay addisplay) {
		return addisplay.dismissed;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the web history and finishes only when there is none; if an exception
		// is thrown, the key falls through to default handling.
		if((keyCode == KeyEvent.KEYCODE_BACK)){
			
			try {
				if (webView.canGoBack()){
					
					webView.goBack();
				}
				else{
					
					this.finish();
				}
				
				return true;
			} catch (Exception ex) {
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// command functions here
	public final boolean handleCommand(String cmd) {
		Logger.info("ADDisplay", "ADDisplayCMD=" + cmd);
		try {
			// After splitting on "|", index 1 holds the subcommand, e.g. "x|SHOW_TOOLBAR" shows
			// the toolbar. A command with fewer than two fields throws, gets logged and returns
			// false.
			Vector<String> cmds = AdUtils.split(cmd, "|");
			String subcmd = cmds.elementAt(1);
			if (subcmd.equals("CLOSE_TOOLBAR")) {
				toolbar.setVisibility(View.GONE);
				return true;
			} else if (subcmd.equals("SHOW_TOOLBAR")) {
				toolbar.setVisibility(View.VISIBLE);
				return true;
			} else if (subcmd.equals("CLOSE_CAD")) {
				
				this.finish();
			} else if (subcmd.equals("CLOSE_KUAD")) {
				
				this.finish();
			} else {
				Logger.info("ADDisplay", "do cmdStr=" + cmd);
				commandHandler.handleCommand(cmd);
				return true;
			}
		} catch (Exception e) {
			Logger.info("ADDisplay", "ADDisplayCMD=" + e);
		}
		return false;
	}
}
