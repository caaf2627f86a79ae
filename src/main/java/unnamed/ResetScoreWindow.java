/*
 * Answering No resets the score through the game scene's resetScore and then hides the window.
 * Only No is overridden.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class ResetScoreWindow extends Window {

	public ResetScoreWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.resetScore();
		hide();
	}
}
