package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solvomex.ADDisplay;

/**
 * Webviewのプログレスバー制御
 */
public final class ProgressWebChromeClient extends WebChromeClient {

	/**
	 * ADDisplay
	 */
private ADDisplay display;

/**
 * コンストラクタ
 * @param display ADDisplay
 */
public ProgressWebChromeClient(ADDisplay display) {

this.display = display;
}

/**
 * 読み込みの進捗を表示する
 * @param view WebView
 * @param progress 進捗
 */
@Override
public final void onProgressChanged(WebView view, int progress) {

   if(progress < 100 && display.a.getVisibility() == View.GONE){
        display.a.setVisibility(View.VISIBLE);
       display.b.setVisibility(View.VISIBLE);
   }

   display.a.setProgress(progress);
   display.b.setText(progress + "%");
   if(progress == 100) {
        display.a.setVisibility(View.GONE);
       display.b.setVisibility(View.GONE);
   }

}
}
