package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Yes shows the man background and no hides it; the manager's mShowSP follows it.
 */
public final class ShowManWindow extends Window {

	private WindowManager manager;

	public ShowManWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
		this.manager = windowManager;
	}

	@Override
	public final void onNoEvent() {
		mScene.showManBG(false);
		manager.mShowSP = false;
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.showManBG(true);
		manager.mShowSP = true;
		hide();
	}
}
