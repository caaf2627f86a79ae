/*
 * Touch handler for the ad WebView: any touch marks the display through markDismissed and reveals
 * the close button if it is hidden.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.solvomex.ADDisplay;

/**
 * WebVew内でタッチイベントが発生した場合、閉じるボタンを表示する
 */
public final class TouchListener implements View.OnTouchListener {

	private ADDisplay display;

    /**
     * ベントフックを行うリスナー
     * @param display
     */
	public TouchListener(ADDisplay display) {
		this.display = display;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		ADDisplay.markDismissed(display, true);
		if (display.Close.getVisibility() == View.GONE) {
			display.Close.setVisibility(View.VISIBLE);
		}

		// タッチイベントを奪わないように返す
		return false;
	}
}
