/*
 * Static helpers for the web ad code. They open a URL through an ACTION_VIEW intent, report the
 * active network as offline, wifi, cell or unknown, report the screen as portrait or landscape,
 * parse a URL query into a map, and manage a shared request queue. enqueue appends under the
 * list's lock and trimQueue removes entries from the front, so entries stay in enqueue order.
 * getQueue returns the live list itself, so callers share its state with these methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ネットワークユーティリティ
 */
public final class NetworkUtils {

	/**
	 * ログ表示のTAG
	 */
	static private final String TAG = "com.tapfortap.Utils";

	/**
	 * URLを開く
	 * @param finalContext activityのcontext
	 * @param urlStr URL
	 */
	public static void openUrl(Context finalContext, String urlStr) {
		try {
			finalContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(urlStr)));
		} catch (Exception e) {
			if (urlStr.startsWith("market://") && Build.MODEL.equals("google_sdk")) {
				if (finalContext instanceof Activity) {
					TapForTapCore.showDialog((Activity)finalContext, "No Google Play", "This link normally goes to Google Play, but there is no Google Play app in the Android emulator.");
				} else {
					Log.e("com.tapfortap.TapForTap", "This link normally goes to Google Play, but there is no Google Play app in the Android emulator.");
				}
				
			} else {
				if (e != null) {
					Log.d(TAG, "Failed to open url: " + urlStr, e);
				} else {
					Log.d(TAG, "Failed to open url: " + urlStr);
				}
			}

		}
	}

	/**
	 * ネットワークの接続形態を取得する。
	 * @param context コンテキスト
	 * @return ネットワークの接続種類
	 */
	public static String getNetworkType(Context context){
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network maps to offline; network types other than Wi-Fi and mobile, such as
		// Ethernet, report unknown.
		NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
		String connction = null;
		if(activeNetwork==null){
			connction = "offline";
		}else{
			if(activeNetwork.getType()== ConnectivityManager.TYPE_WIFI){
				connction = "wifi";
			}else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
				connction = "cell";
			}else{
				connction = "unknown";
			}
		}
		return connction;
	}
	
	/**
	 * 画面の向きを取得する
	 * @param context コンテキスト
	 * @return "portrait" または "landscape"
	 */
	public static String getOrientation(Context context) {
		String orientation = "portrait";
		Display display = null;
		
		// From Froyo on the display rotation decides: 90 and 270 degrees give landscape, while 0
		// and 180 give portrait. Rotation is measured from the device's natural orientation, so on
		// a device that is naturally landscape, rotation 0 still reports portrait.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			display = wm.getDefaultDisplay();
			switch (display.getRotation()) {
				case Surface.ROTATION_0:
					orientation = "portrait";
					break;
				case Surface.ROTATION_90:
					orientation = "landscape";
					break;
				case Surface.ROTATION_180:
					orientation = "portrait";
					break;
				case Surface.ROTATION_270:
					orientation = "landscape";
					break;
				
				default:
					orientation = "portrait";
					break;
			}
		} else {
			// Older versions read the configuration orientation instead; only
			// ORIENTATION_LANDSCAPE gives landscape, and undefined or square stay portrait.
			switch (context.getResources().getConfiguration().orientation) {
				case Configuration.ORIENTATION_UNDEFINED:
					orientation = "portrait";
					break;
				case Configuration.ORIENTATION_LANDSCAPE:
					orientation = "landscape";
					break;
				case Configuration.ORIENTATION_SQUARE:
					orientation = "portrait";
					break;
				case Configuration.ORIENTATION_PORTRAIT:
					orientation = "portrait";
					
			}
			
			
		
		}
		
		return orientation;

	}

	/**
	 * Raw list of query maps; adds and removes in this class lock on the list itself.
	 */
	private static final List queue = new ArrayList();//クエリ保存のQueue

	/**
	 * Queueに保存する
	 * @param args Request Queue
	 */
	static void enqueue(final Map args) {
		synchronized (queue) {
			queue.add(args);
		}
	}

	/**
	 * @return Queueの内容
	 */
	static List getQueue() {
		return queue;
	}
	
	/**
	 * URLクエリを解析する
	 * @param q URLのクエリパラメータ
	 * @return クエリパラメータのリスト
	 */
	static Map parseQuery(String q) {
		// Pairs are split on & and then on =, and each side is URL-decoded as UTF-8. For example,
		// a=1&b=x%20y&c&=z gives a=1, b="x y" and c="", and the pair with an empty key is dropped.
		// A later duplicate key overwrites an earlier one, and text after a second = is ignored.
		HashMap query = new HashMap();
		String[] params = TextUtils.split(q, "&");
		for(String s : params){
			String[] param = TextUtils.split(s, "=");
			try{
				String key = ""; 
				String value = "";
				if(param.length > 0){
					key = URLDecoder.decode(param[0], "UTF-8");
				}
				if(param.length > 1){
					value = URLDecoder.decode(param[1], "UTF-8");
				}
				if(key.length() > 0){
					query.put(key, value);
				}
			}catch(UnsupportedEncodingException e){
			}
			
		}
		return query;
	}

	/**
	 * リクエストをキューから取り出す(削除する)
	 * @param remoteCount リクエスト数
	 */
	static void trimQueue(int remoteCount) {
		// Both branches remove at most remoteCount entries from the front. For example, with five
		// entries queued and remoteCount 3, the loop removes the first three one at a time.
		if (remoteCount == queue.size()) {
			synchronized (queue) {
				// only the sent ones: another thread may have queued one since the size was read
				queue.subList(0, Math.min(remoteCount, queue.size())).clear();
			}
		} else {
			synchronized (queue) {
				// The queue.size() bound ends the loop once the list is empty, so a remoteCount
				// larger than the queue only empties it.
				for (int i = 0; i < remoteCount && i < queue.size(); ++i) {
					queue.remove(0);
				}
			}
		}
	}

}
