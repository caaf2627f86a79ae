/*
 * Click handler for the ad screen's back button: it moves the display's WebView one page back in
 * its history, and when there is no earlier page it finishes the ADDisplay activity instead.
 */
package unnamed;

import android.view.View;

import com.solvomex.ADDisplay;

/**
 * ブラウザを一つ前にもどるためのボタンリスナー
 */
public final class BackClickListener implements View.OnClickListener {

	private ADDisplay display;

    /**
     * Gen Back Click Listener
     * @param display
     */
	public BackClickListener(ADDisplay display) {
		this.display = display;
	}

	@Override
	public final void onClick(View v) {
		Logger.info("ADDisplay","goBack onClick");
		
		// browserが閲覧履歴をもっている場合一つ前の履歴に戻る
		if (display.webView.canGoBack()) {
			display.webView.goBack();
			return;
		} else {
            display.finish();
		}
		
	}
}
