package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Mirror of ShowManWindow: yes hides the man background and no shows it.
 */
public final class HideManWindow extends Window {

	private WindowManager manager;

	public HideManWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
		this.manager = windowManager;
	}

	@Override
	public final void onNoEvent() {
		mScene.showManBG(true);
		// mShowSP is set whenever this window shows the background and cleared when it hides it,
		// and BlackBgInvertWindow's yes reads it.
		manager.mShowSP = true;
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.showManBG(false);
		manager.mShowSP = false;
		hide();
	}
}
