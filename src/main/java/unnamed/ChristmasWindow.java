package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Adds 5 Christmas items only when the player answers yes.
 */
public final class ChristmasWindow extends Window {

	public ChristmasWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	/**
	 * No is not overridden, so answering no adds no items.
	 */
	@Override
	public final void onYesEvent() {
		mScene.addChristmasItem(5);
		hide();
	}
}
