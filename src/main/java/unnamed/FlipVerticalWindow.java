/*
 * Answering Yes calls the scene's setFlipControlVertical and then hides. The call takes no
 * argument, so any change of state is decided inside the scene.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class FlipVerticalWindow extends Window {

	public FlipVerticalWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onYesEvent() {
		mScene.setFlipControlVertical();
		hide();
	}
}
