/*
 * WebView subclass that shows a banner capped at 320x48 dp and starts hidden. setAPID is the entry
 * point. It records the app id, device id and build info, then takes one of three paths. It hides
 * the banner and reports failure on SDK 3 or 4 or with no network; otherwise it reuses
 * AdSessionState.requestUrl if that was fetched within 30 minutes, or else starts AdInfoLoader.
 * Registration results persist in the "kuad_register" preferences: every constructor loads them,
 * and register and resetRegistration save them. Showing and hiding go through messages to
 * BannerHandler.
 */
package com.solvomex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Date;

import unnamed.CommandHandler;
import unnamed.BannerHandler;
import unnamed.BannerWebViewClient;
import unnamed.AdInfoLoader;
import unnamed.AdSessionState;
import unnamed.RegisterConfigLoader;
import unnamed.SceneAdNotifier;
import unnamed.LocationFetcher;
import unnamed.AdUtils;
import unnamed.Logger;

public class KuBanner extends WebView{
	
	/**
	 * Empty until setAPID, which sets it to the device id or the literal "null".
	 */
	private String uuid = "";
	private Context context;
	private String apid;
	
	/**
	 * Sent as the os value in the register URL.
	 */
	private String os = "1";
	private String did = "";
	private String sdkVersion = "1_4_3";
	private String adConfig = "";
	private String lastAdUrl = "";
	private String adImageUrl = "";
	private String adTarget = "";
	private String adClickUrl = "";
	private String adTrackUrl = "";
	private String osVersion = "";
	private String deviceModel = "";
	private String registerUrl = "http://register.example/Register/register.php";
	private String serverUrl = "";
	private String bannerUrl = "";
	/**
	 * Unlike the neighbouring strings, this one starts null.
	 */
	private String cachedAdUrl;
	private String crazyAdUrl = "";
	/**
	 * Defaults to 10 when the preferences hold no value.
	 */
	private int retryCount;
	private Handler handler = new BannerHandler(this);

	private int adHeight; 
	private int adWidth;
	
	private LocationFetcher locationFetcher;
	private CommandHandler commandHandler;
	private SceneAdNotifier adListener;
	/**
	 * The first window-visible event after construction or setAPID is ignored; later ones re-show
	 * the banner.
	 */
	private boolean skipFirstShow = true;
	
	public StringBuffer buffer = null;
	public boolean loadFailed = false;
	public boolean checkNextPage = true;
	
	private WebViewClient bannerClient = new BannerWebViewClient(this);
	private static boolean initialized = false;
	
	/**
	 * Each constructor hides the view, fixes its size and loads the stored registration.
	 */
	public KuBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		setVisibility(View.GONE);
		
		initSize();
		
		loadPreferences();
	}

	public KuBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		setVisibility(View.GONE);
		
		initSize();

		loadPreferences();
	}

	public KuBanner(Context context) {
		super(context);
		
		this.context = context;
		
		setVisibility(View.GONE);
		
		initSize();

		loadPreferences();
	}

	/**
	 * The size is in dp scaled to pixels, e.g. 640x96 px at density 2.0.
	 */
	private void initSize() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		
		adWidth = (int) (320 * dm.density);
		adHeight = (int) (48 * dm.density);
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(adWidth, adHeight);
		setLayoutParams(lp);
	}
	
	/**
	 * Visibility changes are posted to the handler rather than applied directly, so they run on
	 * the handler's thread.
	 */
	private void showBanner() {
		Logger.info("kuAD","showBanner");
		if(this != null){
			Message msg = new Message();
			msg.what = 9527;
			handler.sendMessage(msg);
		}
	}
	
	private void hideBanner() {
		
		Message msg = new Message();
		msg.what = 9528;
		handler.sendMessage(msg);
	}
	
	/**
	 * Nothing happens unless a listener was set through setkuADListener; the message is not
	 * forwarded.
	 */
	public static void notifyAdLoaded(KuBanner banner, String message){
		if(banner.adListener != null){
			banner.adListener.notifyAdReceived();
		}
	}
	
	private void notifyAdUnavailable(String reason){
		if(adListener != null){
			adListener.notifyAdFailed();
		}
	}

	public static void reportAdUnavailable(KuBanner banner, String reason){
		banner.notifyAdUnavailable(reason);
	}
	
	/**
	 * If reading fails, the strings are cleared but retryCount keeps whatever it held.
	 */
	private void loadPreferences() {
			try{
				SharedPreferences p = context.getSharedPreferences("kuad_register", Context.MODE_PRIVATE);
				serverUrl = p.getString("server_url", "");
				did = p.getString("did", "");
				retryCount = p.getInt("retry", 10);
				crazyAdUrl = p.getString("askCrazyAdUrl", "");
			}
			catch(Exception e){
				Logger.debug("getInfo","getData error:"+e);
				serverUrl = "";
				did = "";
				crazyAdUrl = "";
			}
		
	}
	
	/**
	 * Clears only the server URL; did, retry and the crazy-ad URL are saved unchanged.
	 */
	public static void resetRegistration(KuBanner banner){
		banner.serverUrl = "";
		banner.savePreferences();
	}
	
	private void savePreferences() {
		SharedPreferences pre = context.getSharedPreferences("kuad_register", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = pre.edit();
		
		et.putString("server_url", serverUrl);
		et.putString("did", did);
		et.putInt("retry", retryCount);
		et.putString("askCrazyAdUrl", crazyAdUrl);
		
		// commit writes synchronously on the calling thread.
		et.commit();
		
	}
	
	/**
	 * The fetcher is created before the loader thread starts, so getLocationFetcher returns it
	 * once the loader runs.
	 */
	private void startRegistration() {
		locationFetcher = new LocationFetcher(context);
		new AdInfoLoader(this).start();
	}

	public static void requestRegistration(KuBanner banner) {
		banner.startRegistration();
	}

	// registers the device and stores the returned settings
	public static void register(KuBanner banner) {
		Logger.debug("getInfo", "doRigester");
		// The query values are concatenated without URL encoding. The loader built from this URL
		// supplies did, server URL, retry count and crazy-ad URL, which replace the fields and are
		// then saved.
		String url = banner.registerUrl + "?uuid=" + banner.uuid + "&apid=" + banner.apid
				+ "&os=" + banner.os + "&did=" + banner.did;
		Logger.debug("getInfo", "Rigester:" + url);
		RegisterConfigLoader config = new RegisterConfigLoader(url);
		banner.did = config.did;
		banner.serverUrl = config.serverUrl;
		banner.retryCount = config.retry;
		banner.crazyAdUrl = config.crazyAdUrl;
		Logger.info("KuBanner", "get askCrazyAdUrl=" + banner.crazyAdUrl);
		banner.savePreferences();
	}

	public static void displayBanner(KuBanner banner) {
		banner.showBanner();
	}

	public static String getBannerUrl(KuBanner banner) {
		return banner.bannerUrl;
	}

	public static void setBannerUrl(KuBanner banner, String bannerUrl) {
		banner.bannerUrl = bannerUrl;
	}

	public static CommandHandler getCommandHandler(KuBanner banner) {
		return banner.commandHandler;
	}

	public static String getServerUrl(KuBanner banner) {
		return banner.serverUrl;
	}

	public static String getCrazyAdUrl(KuBanner banner) {
		return banner.crazyAdUrl;
	}

	public static void setAdTarget(KuBanner banner, String adTarget) {
		banner.adTarget = adTarget;
	}

	public static String getAdTarget(KuBanner banner) {
		return banner.adTarget;
	}

	public static void setAdImageUrl(KuBanner banner, String adImageUrl) {
		banner.adImageUrl = adImageUrl;
	}

	public static String getAdImageUrl(KuBanner banner) {
		return banner.adImageUrl;
	}

	public static void setAdClickUrl(KuBanner banner, String adClickUrl) {
		banner.adClickUrl = adClickUrl;
	}

	public static String getAdClickUrl(KuBanner banner) {
		return banner.adClickUrl;
	}

	public static void setLastAdUrl(KuBanner banner, String lastAdUrl) {
		banner.lastAdUrl = lastAdUrl;
	}

	public static String getLastAdUrl(KuBanner banner) {
		return banner.lastAdUrl;
	}

	public static void setAdTrackUrl(KuBanner banner, String adTrackUrl) {
		banner.adTrackUrl = adTrackUrl;
	}

	public static String getAdTrackUrl(KuBanner banner) {
		return banner.adTrackUrl;
	}

	public static void setCachedAdUrl(KuBanner banner, String cachedAdUrl) {
		banner.cachedAdUrl = cachedAdUrl;
	}

	public static String getCachedAdUrl(KuBanner banner) {
		return banner.cachedAdUrl;
	}

	public static LocationFetcher getLocationFetcher(KuBanner banner) {
		return banner.locationFetcher;
	}

	public static String getUuid(KuBanner banner) {
		return banner.uuid;
	}

	public static String getApid(KuBanner banner) {
		return banner.apid;
	}

	public static String getOs(KuBanner banner) {
		return banner.os;
	}

	public static String getSdkVersion(KuBanner banner) {
		return banner.sdkVersion;
	}

	public static String getDid(KuBanner banner) {
		return banner.did;
	}

	public static String getAdConfig(KuBanner banner) {
		return banner.adConfig;
	}

	public static String getOsVersion(KuBanner banner) {
		return banner.osVersion;
	}

	public static String getDeviceModel(KuBanner banner) {
		return banner.deviceModel;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	/**
	 * destroy runs on detach, so a detached banner cannot be reattached and reused; any exception
	 * is only logged.
	 */
	@Override
	protected void onDetachedFromWindow() {
		Logger.debug("KuBanner","onDetachedFromWindow");
		try {
			super.onDetachedFromWindow();
			if (this != null) {
				this.destroy();
			}
		} catch (Exception e) {
			Logger.debug("KuBanner","onDetachedFromWindow:"+e);
		}

	}

	/**
	 * Ensure the width and height never exceed the maximum
	 */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Recomputes the cap on every pass. If the parent offers more than the cap, the spec
		// becomes AT_MOST the cap. At density 1.5 the cap is 480x72, so an offered width of 720
		// becomes AT_MOST 480, while an offered width of 400 is passed through unchanged.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		adWidth = (int) (320 * dm.density);
		adHeight = (int) (48 * dm.density);
		final int exactWidth = MeasureSpec.getSize(widthSpec);
		final int exactHeight = MeasureSpec.getSize(heightSpec);
		if (adWidth > 0 && exactWidth > adWidth) {
			widthSpec = MeasureSpec.makeMeasureSpec(adWidth, MeasureSpec.AT_MOST);
		}
		if (adHeight > 0 && exactHeight > adHeight) {
			heightSpec = MeasureSpec.makeMeasureSpec(adHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthSpec, heightSpec);
		

		
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		try {
			if (this != null) {
				// Becoming visible again re-shows the banner, except for the first time after
				// skipFirstShow was set.
				if (visibility == View.VISIBLE) {
					if (skipFirstShow) {
						skipFirstShow = false;
					} else {
						showBanner();
					}
				} 
			}
		} catch (Exception e) {
		}
	}

	/** Set the app id */
	public void setAPID(String apid) {
		// Resetting this makes the next visible event not re-trigger showBanner while this call is
		// already deciding what to show.
		this.skipFirstShow = true;

		this.apid = apid;

		commandHandler = new CommandHandler(context);

		uuid = AdUtils.getDeviceId(context);
		// A null device id becomes the string "null" so the register URL still has a value.
		if (uuid == null) {
			uuid = "null";
		} else if (uuid.equals("351751048688330")) {
			AdSessionState.debug = true;
		} else if(uuid.equals("354406042565177")){
			AdSessionState.debug = true;
		}else if(uuid.equals("355310046454405")){
			AdSessionState.debug = true;
		}else if(uuid.equals("356548040014589")){
			AdSessionState.debug = true;
		}
		
		deviceModel = Build.MODEL;
		
		// Build.VERSION.SDK is the API level as a string.
		osVersion = Build.VERSION.SDK;
		Logger.info("web","mod=:"+deviceModel);
		Logger.info("web","osv=:"+osVersion);
		
		// API levels 3 and 4 never load an ad. The non-short-circuit | evaluates both tests but
		// gives the same result as ||.
		if (osVersion.equals("4") | osVersion.equals("3")) {
			hideBanner();
			notifyAdUnavailable("kuAD closed");
		} else if(!AdUtils.isNetworkAvailable(context)){
			hideBanner();
			notifyAdUnavailable("no Internet");
		} else{
			 try{
			this.setVerticalScrollBarEnabled(false);
			adConfig = AdSessionState.sessionId;

			WebSettings webSettings = this.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
			webSettings.setSupportZoom(false);

				this.setWebViewClient(this.bannerClient);

				// 1800000 ms is 30 minutes. A URL fetched 20 minutes ago is reused; one fetched 31
				// minutes ago triggers registration again.
				final long now = new Date().getTime();

				if (!AdSessionState.requestUrl.equals("")
						&& now - AdSessionState.lastFetchTime <= 1800000L) {
					Logger.info("web","show:"+AdSessionState.requestUrl);
					bannerUrl = AdSessionState.requestUrl;
					showBanner();
				} else {
					startRegistration();
				}}catch(Exception e){
					Logger.info("web","setAPID e:"+e);
				}
				
		}
	}
	
	/**
	 * Passing null stops the received and failed notifications.
	 */
	public void setkuADListener(SceneAdNotifier listener){
		adListener = listener;
	}
}
