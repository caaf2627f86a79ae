/*
 * Menu button at a fixed (50, 190), 120 by 80, with a green centered label; a click plays the
 * click sound, hides the menu and resets the stage with resetStage(true).
 */
package unnamed;

import android.util.Log;

import com.welmelor.whyConfirm2.scene.GameScene;

public final class RetryButton extends TouchButton {
	private GameScene scene;
	
	public RetryButton(final GameScene scene, final EngineScene engineScene, 
			final float x, final float y, final float width, final float height, 
			final TextureRegion textureReg) {
		super(engineScene, 50, 190, 120, 80, textureReg);
		this.scene = scene;
	}
	
	@Override
	public void customVariableSetup() { // overridden
		FloatingText text = new FloatingText(0, 0, scene.getFont("White30"), "重試");
		attachChild(text);
		// Centering: a 120-wide button and 40-wide text put the label at x = 40.
		text.setPosition((this.getWidth() - text.getWidth()) / 2, 
				(this.getHeight() - text.getHeight()) / 2);
		text.setColor(0, 1, 0);
	}

	@Override
	public void onClickedEvent() { // overridden
		Log.e("GameScene", "click retry");
		scene.playSound("SeClick");
		scene.hideMenu();
		scene.resetStage(true);
	}
}
