/*
 * Confirmation window where answering No adds five coins to the game scene and then hides the
 * window. Only the No handler is overridden here.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class AddCoinNoWindow extends Window {

	public AddCoinNoWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.addCoin(5);
		hide();
	}
}
