/*
 * Answering Yes scales the player up through the game scene's setPlayerScaleUp and then hides the
 * window. Only Yes is overridden.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class PlayerScaleUpWindow extends Window {

	public PlayerScaleUpWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onYesEvent() {
		mScene.setPlayerScaleUp();
		hide();
	}
}
