/*
 * Holds the ad SDK's process-wide settings as public static fields and moves them to and from the
 * "hodo" SharedPreferences file. loadParameters overwrites the fields with stored values, falling
 * back to the defaults in code. saveParameters writes them back, so a field changed in memory
 * survives a restart only after saveParameters runs. computeBannerSize derives the banner size
 * from the display metrics, and saveClickData keeps a single click record in a separate "hodo_ck"
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.alteto.HodoADView;

import java.util.Date;

/**
 * 
 * 稼動用変数の宣言と初期化
 *
 *
 */
public final class HodoAdConfig {

	public static boolean adActivityOpen = false;
	
	/**
	 * 端末のディスプレイのサイズや向きに合わせて再計算されます。
	 */
	public static int bannerWidth, bannerHeight;
	
	public static int maxTime = 80;

	public static int maxRequestNum = 20;

	public static int regetTime = 600;

	public static boolean testDevice = false;
	
	public static String clickUrl = "";

	public static String bannerUrl = "";

	public static String vid = "";
	
	public static boolean splashOpen = false;

	
	public static String lastBannerType = "";
	
	public static boolean uploadingClick = false;

	public static String xmlUrl = "http://hodosdk.hodomobile.com/hodo_master/sendXml.php";
	
	public static String schemeUrl = "hodoscheme://hodo.hodoemobile.com/";
	
	public static HodoADView adView;
	
	/**
	 * XMLの取得日時
	 */
	private static Date xmlDate;
	

	/**
	 * Handsetのディスプレイのメトリックからバナーのサイズを決定します。
	 */
	public static void computeBannerSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		
		AdLog.debug("HodoADView", "metrics.widthPixels=" + metrics.widthPixels);
		AdLog.debug("HodoADView", "metrics.heightPixels=" + metrics.heightPixels);
		AdLog.debug("HodoADView", "density=" + metrics.density);
		AdLog.debug("HodoADView", "densityDpi=" + metrics.densityDpi);
		AdLog.debug("HodoADView", "scaledDensity=" + metrics.scaledDensity);
		
		// The shorter screen side sets the width, so the banner size is the same in portrait and
		// landscape. For example, 1080x1920 gives width 1080 and height 1080 / 320 * 50 = 168.75,
		// cast down to 168.
		int width = (metrics.widthPixels < metrics.heightPixels)? metrics.widthPixels : metrics.heightPixels;
		bannerWidth = width;
		bannerHeight = (int)((float)bannerWidth / 320.0f * 50.0f);
		
		AdLog.debug("HodoADView", "bannerWidth=" + bannerWidth);
		AdLog.debug("HodoADView", "bannerHight=" + bannerHeight);
	}

	/**
	 * クリックのトラッキングデータを保存する
	 */
	public static void saveClickData(final Context context, final int type,
			final String id) {
		
		AdLog.warn("init", "clickData: type=" + type);
		AdLog.warn("init", "clickData: adid=" + id);


		// クリックデータの保存
		SharedPreferences click = context.getSharedPreferences("hodo_ck",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = click.edit();

		// Each call overwrites the previous adid, type and time, so only the latest click is kept,
		// and isupload is reset to false for it.
		ed.putString("adid", id);
		ed.putString("type", ""+type);
		ed.putLong("time", new Date().getTime());
		ed.putBoolean("isupload", false);
		// commit writes synchronously; its boolean result is ignored here.
		ed.commit();

		return;
	}


	
	/**
	 * 予め保存されてる情報を復帰させます。
	 */
	public static void loadParameters(Context context) {
		
		AdLog.info("init", "getParamete");
		
		// 保存してたパラメータがある場合は復元する
		SharedPreferences sp = context.getSharedPreferences("hodo"
				, Context.MODE_PRIVATE);
		
		// Each getter falls back to the current value or the declared default, so a missing key
		// gives 80, 20 or 600 rather than zero.
		xmlUrl = sp.getString("xmlUrl", xmlUrl);
		AdLog.info("init", "xmlUrl="+xmlUrl);
		maxTime = sp.getInt("MAX_TIME", 80);
		maxRequestNum = sp.getInt("MAX_REQUEST_NUM", 20);
		regetTime = sp.getInt("REGET_TIME", 600);
		
		// A stored 0 and a missing key both read as 0 and are treated the same, leaving xmlDate
		// null.
		final long timestamp = sp.getLong("getXMLDate", 0L);
		if (timestamp != 0L) {
			//保存してた取得時間を復元する。
			xmlDate = new Date(timestamp);
		} else {
			//データが無い場合はXMLの取得時間をnullにする。
			xmlDate = null;
		}

		// These fall back to empty strings, not to the current values, so a load with no stored
		// entry clears anything set earlier.
		bannerUrl = sp.getString("bannerUrl", "");
		vid = sp.getString("vid", "");
	}

	public static void saveParameters(Context context) {

		try {

			SharedPreferences preferences = context.getSharedPreferences("hodo",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = preferences.edit();
			
			ed.putString("xmlUrl", xmlUrl);
			ed.putInt("MAX_TIME", maxTime);
			ed.putInt("MAX_REQUEST_NUM", maxRequestNum);
			ed.putInt("REGET_TIME", regetTime);

			// When xmlDate is null the previously stored timestamp is left in the file rather than
			// removed, so a later load can restore it.
			if(xmlDate != null) {
				ed.putLong("getXMLDate", xmlDate.getTime());
			}

			ed.putString("bannerUrl", bannerUrl);
			ed.putString("vid", vid);

			// Any exception while saving is logged and swallowed, so callers never learn that a
			// save failed; committed is only logged.
			final boolean committed = ed.commit();

			AdLog.warn("init", "saveParamete vid=" + vid);
			AdLog.warn("init", "saveParamete xmlUrl=" + xmlUrl);			
			AdLog.warn("init", "dd=" + committed);

		} catch (Exception e) {
			AdLog.warn("init", "saveParamete Exception" + e);

		}

		return;
	}
	
}
