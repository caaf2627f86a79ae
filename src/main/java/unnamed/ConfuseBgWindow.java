/*
 * Yes turns the confusing background on by passing true, and No turns it off by passing false.
 * ConfuseBgInvertWindow uses the opposite mapping.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class ConfuseBgWindow extends Window {

	public ConfuseBgWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.setConfuseBG(false);
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.setConfuseBG(true);
		hide();

	}
}
