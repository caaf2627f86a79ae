package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

/**
 * Yes turns the music on and starts it if it is not playing; no turns it off and stops it.
 */
public final class OpenMusicWindow extends Window {

	public OpenMusicWindow(WindowManager windowManager, GameScene scene, final String windowName, final String text) {
		super(scene, windowName, text);
	}

	@Override
	public final void onNoEvent() {
		mScene.setMusicEnabled(false);
		mScene.stopMusic();
		hide();
	}

	@Override
	public final void onYesEvent() {
		mScene.setMusicEnabled(true);
		if (!mScene.isMusicPlaying()) {
			mScene.playMusic("BGM");
		}
		hide();
	}
}
