/*
 * Yes switches the game scene to a black background. No turns on the confusing background unless
 * the window manager's mShowSP flag is set. The manager is kept as a field, so the flag is read at
 * click time rather than when the window is built.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class BlackBgWindow extends Window {

	private WindowManager manager;

	public BlackBgWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
		this.manager = windowManager;
	}

	@Override
	public final void onNoEvent() {
		// When mShowSP is true, No only closes the window and leaves the background unchanged.
		if (!manager.mShowSP) {
			mScene.setConfuseBG(true);
		}
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.setBlackBG();
		hide();
	}
}
