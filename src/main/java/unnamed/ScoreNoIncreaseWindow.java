package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Doubles the score only on no, the reverse of ScoreIncreaseWindow.
 */
public final class ScoreNoIncreaseWindow extends Window {

	public ScoreNoIncreaseWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.doubleScore();
		hide();
	}
}
