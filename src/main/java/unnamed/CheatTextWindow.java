/*
 * Answering Yes asks the game scene to show its cheat text and then closes the window. Only the
 * Yes handler is overridden.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class CheatTextWindow extends Window {

	public CheatTextWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onYesEvent() {
		mScene.showCheatText();
		hide();
	}
}
