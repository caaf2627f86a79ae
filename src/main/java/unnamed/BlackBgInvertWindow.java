package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Mirror of BlackBgWindow: no sets the black background and yes turns on the confusing one.
 */
public final class BlackBgInvertWindow extends Window {

	private WindowManager manager;

	public BlackBgInvertWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
		this.manager = windowManager;
	}

	@Override
	public final void onNoEvent() {
		// No always sets the black background, whatever mShowSP is, then closes the window.
		mScene.setBlackBG();
		hide();
	}

	@Override
	public final void onYesEvent() {
		// While the manager's mShowSP is set, yes leaves the background as it is and only closes
		// the window.
		if (!manager.mShowSP) {
			mScene.setConfuseBG(true);
		}
		hide();
	}
}
