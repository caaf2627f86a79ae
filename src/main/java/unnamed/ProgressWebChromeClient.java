/*
 * Mirrors WebView load progress onto the ADDisplay's progress bar and percent label. Both views
 * are shown when a value below 100 arrives while the bar is hidden, updated on every callback, and
 * hidden again at 100.
 */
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

   if(progress < 100 && display.progressBar.getVisibility() == View.GONE){
        display.progressBar.setVisibility(View.VISIBLE);
       display.percentText.setVisibility(View.VISIBLE);
   }

   // For example, progress 40 with the bar gone shows both views with the text 40%; a later 100
   // sets 100% and then hides them.
   display.progressBar.setProgress(progress);
   display.percentText.setText(progress + "%");
   if(progress == 100) {
        display.progressBar.setVisibility(View.GONE);
       display.percentText.setVisibility(View.GONE);
   }

}
}
