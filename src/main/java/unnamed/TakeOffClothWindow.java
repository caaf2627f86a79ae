/*
 * Answering Yes removes a costume in the game scene. The window manager's mIsGentalmen flag
 * decides which costume, and the flag is read at click time through the stored manager.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class TakeOffClothWindow extends Window {

	private WindowManager manager;

	public TakeOffClothWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
		this.manager = windowManager;
	}

	@Override
	public final void onYesEvent() {
		// When the flag is true, takeOffBananaCloth is called; when it is false, takeOffManCloth
		// is called. The window hides in both cases.
		if (manager.mIsGentalmen) {
			mScene.takeOffBananaCloth();
		} else {
			mScene.takeOffManCloth();
		}
		hide();
	}
}
