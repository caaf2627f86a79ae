/*
 * Sets the scene's arrow visibility from the answer: Yes passes true to show it and No passes
 * false to hide it. The window then hides.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class ArrowVisibleWindow extends Window {

	public ArrowVisibleWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.setArrowVisible(false);
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.setArrowVisible(true);
		hide();

	}
}
