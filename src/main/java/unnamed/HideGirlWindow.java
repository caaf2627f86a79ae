package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Mirror of ShowGirlWindow: yes hides the girl background and no shows it.
 */
public final class HideGirlWindow extends Window {

	private WindowManager manager;

	public HideGirlWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
		this.manager = windowManager;
	}

	@Override
	public final void onNoEvent() {
		mScene.showGirlBG(true);
		// mShowSP is set whenever this window shows the background and cleared when it hides it,
		// and BlackBgInvertWindow's yes reads it.
		manager.mShowSP = true;
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.showGirlBG(false);
		manager.mShowSP = false;
		hide();
	}
}
