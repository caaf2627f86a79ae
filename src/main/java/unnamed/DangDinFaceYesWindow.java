/*
 * Answering Yes adds the DangDin face to the game scene through addDangDinFace and then hides the
 * window. Only Yes is overridden.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class DangDinFaceYesWindow extends Window {

	public DangDinFaceYesWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onYesEvent() {
		mScene.addDangDinFace();
		hide();
	}
}
