package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Dialog whose yes answer hides the ad; no answer is left to the base window's behaviour.
 */
public final class NoAdWindow extends Window {

	public NoAdWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onYesEvent() {
		mScene.setAdVisible(false);
		hide();
	}
}
