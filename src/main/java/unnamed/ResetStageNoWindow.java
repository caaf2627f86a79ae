/*
 * Window whose No answer hides itself first and only then calls resetStage(true) on its GameScene,
 * so the reset runs after this window is already hidden.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class ResetStageNoWindow extends Window {



	public ResetStageNoWindow(WindowManager manager, GameScene scene,
			String title, String message) {
		super(scene, title, message);
	}

	@Override
	public final void onNoEvent() {
		this.hide();		
		this.mScene.resetStage(true);//call stage reset
	}
}
