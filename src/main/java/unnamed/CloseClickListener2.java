/*
 * Click handler for the ad screen's close button; each click logs and finishes the ADDisplay given
 * at construction, and the handler keeps no other state.
 */
package unnamed;

import android.view.View;

import com.solvomex.ADDisplay;

/**
 * 広告画面を閉じるためのボタンリスナー
 */
public final class CloseClickListener2 implements View.OnClickListener {
	
	
	private ADDisplay display;

	  /**
     * ボタンクリックリスナー
     * @param display
     */
	public CloseClickListener2(ADDisplay display) {
		this.display = display;
	}

	@Override
	public final void onClick(View v) {
		Logger.info("ADDisplay", "close onClick");
		display.finish();
	}

}
