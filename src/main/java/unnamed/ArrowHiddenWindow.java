/*
 * Sets the scene's arrow visibility from the answer with reversed sense: Yes hides the arrow and
 * No shows it. The window then hides.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class ArrowHiddenWindow extends Window {

	public ArrowHiddenWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		// No passes true here, while ArrowVisibleWindow passes false for No.
		mScene.setArrowVisible(true);
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.setArrowVisible(false);
		hide();
	}
}
