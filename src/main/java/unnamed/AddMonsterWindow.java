/*
 * Confirmation window that spawns a monster through the scene's addMonster and then hides,
 * whichever answer is chosen.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class AddMonsterWindow extends Window {

	public AddMonsterWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		// No and Yes call the same method, so the answer makes no difference to the outcome.
		mScene.addMonster();
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.addMonster();
		hide();
	}
}
