package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Yes turns the sound effects on and no turns them off.
 */
public final class OpenSoundWindow extends Window {

	public OpenSoundWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.setSoundEnabled(false);
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.setSoundEnabled(true);
		hide();
	}
}
