package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Adds a mushroom only when the player answers yes.
 */
public final class EatMushroomWindow extends Window {

	public EatMushroomWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onYesEvent() {
		// No is not overridden, so answering no adds no mushroom.
		mScene.addMushroom();
		hide();
	}
}
