package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Adds a mushroom only when the player answers no, the reverse of EatMushroomWindow.
 */
public final class NoEatMushroomWindow extends Window {

	public NoEatMushroomWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.addMushroom();
		hide();
	}
}
