package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvomex.ADDisplay;

/**
 * Webviewを制御するためのクライアント
 */
public final class AdWebViewClient extends WebViewClient {

	private ADDisplay display;

    /**
     * クライアント コンストラクタ
     * @param display
     */
	public AdWebViewClient(ADDisplay display) {
		super();
		this.display = display;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		try {
		    ADDisplay.startCountdown(display);
	    } catch (Exception e) {
            Logger.warn("ADDisplay", "e"+e);
        }
		
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		
		Logger.info("ADDisplay", "onPageStarted url=" + url);
		
		// ページ遷移時にセンサーのリスナーが登録されていれば解除する
		try {
	        // Unregistering at every page start keeps sensor events from reaching a page that
	        // replaced the ad; clearing the flag makes later page starts skip this block.
	        if (ADDisplay.isSensorRegistered(display)) {
	            Logger.warn("ADDisplay", "unregisterListener");
	            ADDisplay.getSensorManager(display).unregisterListener(ADDisplay.getSensorListener(display));
	            ADDisplay.setSensorRegistered(display, false);
	        }
        } catch (Exception e) {
            Logger.warn("ADDisplay", "e"+e);
        }
		
	}

	/**
	 * WebViewでリンクが押された場合の処理を行う
	 * @param view このメソッドが呼ばれたときのWebView
	 * @param url WebViewが実行するための呼ばれたURL 
	 * @return true：読み込みを中断する、false：WebViewで読み込む
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		boolean ret = false;
		
		Logger.info("ADDisplay", "shouldOverrideUrlLoading url="+url);
		
		StringBuffer urlSb = new StringBuffer(url);
		
		String exec = null;
		if (url.indexOf("cmd://|COMB") != 0 && url.indexOf("cmd//|COMB") != 0) {
			// cmd:// と cmd// の2つのケースを考慮
		    int index = urlSb.indexOf("cmd://");
			if(index == 0){
				// 簡易コマンド
				exec = urlSb.substring(index, urlSb.length());
				if (display.handleCommand(exec)) {
					ret = true;
				};
			}else{
				// cmd:// で始まらない場合
			    index = urlSb.indexOf("cmd//");
				if(index == 0){
					// 簡易コマンド
					exec = urlSb.substring(index, urlSb.length());
					if (display.handleCommand(exec)) {
						ret = true;
					}
				}
			}
		} else {
			// コンビネーションコマンドの場合
			int start = urlSb.indexOf("cmd://");
			if (start < 0) {
				start = urlSb.indexOf("cmd//");
			}
			exec = urlSb.substring(start, urlSb.length());
			
			// The pieces are stored in the shared AdSessionState.adQueue, so code reading that
			// field sees the latest combination command; a null result skips the loop.
			AdSessionState.adQueue = AdUtils.split(exec, "^");
			if (AdSessionState.adQueue != null) {
				for (int i = 0; i < AdSessionState.adQueue.size(); i++) {
					if (display.handleCommand(AdSessionState.adQueue.elementAt(i))) {
						display.handleCommand(exec);
					}
				}
			}
			
			// A combination command is consumed whatever handleCommand returned, so the WebView
			// never navigates to it.
			ret = true;
		}
		
		// 広告と別のホストのページには sensor オブジェクトを渡さない
		String adHost = Uri.parse(display.getIntent().getStringExtra("path")).getHost();
		// Only URLs left to the WebView change the interface; a consumed command touches neither
		// case. With the ad on host A, a link on host A gets "sensor" and a link on host B loses
		// it.
		if (!ret && adHost != null && adHost.equals(Uri.parse(url).getHost())) {
			view.addJavascriptInterface(new SensorJsInterface(display), "sensor");
		} else if (!ret) {
			view.removeJavascriptInterface("sensor");
		}
		
		return ret;
	}
}
