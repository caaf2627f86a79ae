package unnamed;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.tapfortap.TapForTapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * WebActivityHelper
 */
public class WebActionHelper {
	
	/**
	 * WebViewを使用しているActivity
	 */
	protected TapForTapActivity activity;

	/**
	 * コンストラクタ
	 */
	public WebActionHelper() {

	}
	
	/**
	 * コンストラクタ
	 * @param activity WebViewを使用しているActivity
	 */
	public WebActionHelper(TapForTapActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * WebViewを使用しているActivity設定
	 * @param activity WebViewを使用しているActivity
	 */
	public void setActivity(TapForTapActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 戻ってきたことをハンドリングする
	 * @return 
	 */
	public boolean isBackHandled() {
	     return false;
	}
	
	/**
	 * URLのアクション
	 * @param url URL値
	 * @return
	 */
	public boolean handleUrl(String url) {
		
		// TapForTapアプリの値呼び出しであるかを調べる。
		if (url.startsWith("tapfortap://")) {
			// url文字列を置き換える
			String basePath = url.replace("tapfortap://", "");
			Map args = new HashMap();
			String encodedArgs = basePath;
			
			if (basePath.contains("?")) {
				// クエリ部分の文字列を args にセットする。
				basePath = basePath.substring(0, basePath.indexOf("?"));
				encodedArgs = encodedArgs.substring(encodedArgs.indexOf("?") + 1);
			}
			
			// parseQuery can throw on a malformed % escape; the catch keeps the empty map created
			// above, so the action still runs with no arguments.
			try {
				args = NetworkUtils.parseQuery(encodedArgs);
			} catch (Exception e) {}
			
			Log.d("com.tapfortap.DefaultWebActivityHelper", url);
			
			if (basePath.equals("back")) {//戻る操作
				activity.onBackPressed();
			} else { 
				// The tap request is sent for every action except back, and before the action
				// itself runs.
				if (args.containsKey("impression_id")) {
					String tapPath = "tap/" + ((String)args.get("impression_id"));
					new RequestTask().execute(new ApiRequest[] { new ApiRequest(tapPath) });
				}
				if (basePath.equals("impressions")) {//インプレッション
					List arguments = new ArrayList();
					// If impression_ids is absent, the pair carries a null value.
					arguments.add(new BasicNameValuePair("impression_ids", (String)args.get("impression_ids")));				
					new RequestTask().execute(new ApiRequest[] { new ApiRequest("impressions", arguments) });
				} else if (basePath.equals("pitch")) {
					TapForTapCore.showApp(activity, (String)args.get("json"));
				} else if (basePath.equals("web")) {//Web指定
					boolean isInternal = false;
					String internal = "false";
					if (args.containsKey("internal")) {
						internal = (String)args.get("internal");
					}
					// Only the exact string true selects the in-app activity; any other value, or
					// no value, opens the URL externally.
					isInternal = internal.equals("true");
					
					// ACTION_VIEW でインターネットを開くわけではなくActivityをインスタンス化させる
					if (isInternal) {
						
						Intent intent = new Intent(activity, TapForTapActivity.class);
						intent.putExtra("url", (String)args.get("url"));
						activity.startActivity(intent);
						
						
						// 外部でURLを開く
					} else {
						NetworkUtils.openUrl(activity, (String)args.get("url"));
					}
				} else if (basePath.equals("app-wall")) {//App Wall
					if (args.containsKey("json")) {
						TapForTapCore.showWall(activity, (String)args.get("json"));
					} else {
						new AppWall(activity).show();
					}
				} else {
					Log.e("com.tapfortap.DefaultWebActivityHelper", "error, unknown action: " + basePath + " (" + url + ")");
				}
			}
			return true;
		}
		return false;
		
	}
	
	/**
	 * スクリーンサイズを画面に適用する
	 * @param activity WebViewを使用しているActivity
	 */
	public void fillScreenSize(TapForTapActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();  
        display.getMetrics(metrics);
        float density = metrics.density;
        
        int width, height;
        // getSize is used from API 13 on, and older versions fall back to getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
        	Point point = new Point();
        	display.getSize(point);
        	width = point.x;
        	height = point.y;
        } else {
        	width = display.getWidth();
        	height = display.getHeight();
        }
        // Pixel sizes are divided by density to get dp. For example, 1080x1920 pixels at density
        // 3.0 calls fill(json,360,640).
        activity.getWebView().loadUrl("javascript:fill(" + activity.getJson() + "," + (int)(width / density) + "," + (int)(height / density) + ")");
	}
	

}
