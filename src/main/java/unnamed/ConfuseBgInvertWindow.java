/*
 * Sets the confusing background from the answer with reversed sense: No passes true and Yes passes
 * false. The window then hides.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class ConfuseBgInvertWindow extends Window {

	public ConfuseBgInvertWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.setConfuseBG(true);
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.setConfuseBG(false);
		hide();
	}
}
