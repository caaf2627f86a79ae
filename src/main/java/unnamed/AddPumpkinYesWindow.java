/*
 * Confirmation window where answering Yes adds a pumpkin through the game scene's addPumpkin and
 * then hides. Only Yes is overridden.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class AddPumpkinYesWindow extends Window {

	public AddPumpkinYesWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onYesEvent() {
		mScene.addPumpkin();
		hide();
	}
}
