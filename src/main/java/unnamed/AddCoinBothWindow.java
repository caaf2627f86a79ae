/*
 * Confirmation window that adds five coins to the game scene and then hides, whichever answer the
 * player picks.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class AddCoinBothWindow extends Window {

	public AddCoinBothWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		// No and Yes run the same code, so the answer does not change the result: 5 coins either
		// way.
		mScene.addCoin(5);
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.addCoin(5);
		hide();
	}
}
