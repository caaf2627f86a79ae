/*
 * Window whose Yes answer hides itself first and only then calls resetStage(true) on its
 * GameScene, so the reset runs after this window is already hidden.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class ResetStageYesWindow extends Window {

	public ResetStageYesWindow(WindowManager manager, GameScene scene,
			String title, String message) {
		super(scene, title, message);
	}

	@Override
	public final void onYesEvent() {
		this.hide();//hide current window
		this.mScene.resetStage(true);//call stage reset
	}	
	
}
