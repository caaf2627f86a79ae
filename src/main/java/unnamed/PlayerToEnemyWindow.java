/*
 * Yes passes true to changePlayerToEnemy and No passes false, then the window hides.
 * PlayerToEnemyInvertWindow swaps this mapping.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class PlayerToEnemyWindow extends Window {

	public PlayerToEnemyWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.changePlayerToEnemy(false);
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.changePlayerToEnemy(true);
		hide();
	}
}
