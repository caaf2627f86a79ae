/*
 * Answering No halves the player's score through the scene's halfScore and then hides the window.
 * Only the No handler is overridden.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class HalfScoreWindow extends Window {

	public HalfScoreWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.halfScore();
		hide();
	}
}
