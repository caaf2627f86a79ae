package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Halves the score only on yes, the reverse of HalfScoreWindow.
 */
public final class ScoreHalveWindow extends Window {

	public ScoreHalveWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onYesEvent() {
		mScene.halfScore();
		hide();
	}
}
