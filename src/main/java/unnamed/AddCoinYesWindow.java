/*
 * Confirmation window where answering Yes adds five coins to the game scene and then hides the
 * window. Only the Yes handler is overridden here.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class AddCoinYesWindow extends Window {

	public AddCoinYesWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onYesEvent() {
		mScene.addCoin(5);
		hide();
	}
}
