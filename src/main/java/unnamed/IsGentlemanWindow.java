package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Yes marks the player as a gentleman in the manager and no as not one.
 */
public final class IsGentlemanWindow extends Window {

	private WindowManager manager;

	public IsGentlemanWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
		this.manager = windowManager;
	}

	@Override
	public final void onNoEvent() {
		manager.mIsGentalmen = false;
		hide();
	}

	@Override
	public final void onYesEvent() {
		manager.mIsGentalmen = true;
		hide();
	}
}
