package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Mirror of IsGentlemanWindow: yes marks the player as not a gentleman and no as one.
 */
public final class NotGentlemanWindow extends Window {

	private WindowManager manager;

	public NotGentlemanWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
		this.manager = windowManager;
	}

	@Override
	public final void onNoEvent() {
		manager.mIsGentalmen = true;
		hide();
	}

	@Override
	public final void onYesEvent() {
		manager.mIsGentalmen = false;
		hide();
	}
}
