/*
 * Menu button at a fixed (230, 190), 120 by 80, with a red centered label; a click passes the
 * current score and time to RankScene, hides the menu and switches to that scene.
 */
package unnamed;

import android.util.Log;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.scene.RankScene;

public final class RankButton extends TouchButton {
	private GameScene scene;
	
	public RankButton(final GameScene scene, final EngineScene engineScene, 
			final float x, final float y, final float width, final float height, 
			final TextureRegion textureReg) {
		super(engineScene, 230, 190, 120, 80, textureReg);
		this.scene = scene;
	}
	
	@Override
	public void customVariableSetup() { // overridden
		FloatingText text = new FloatingText(0, 0, scene.getFont("White30"), "排行榜");
		attachChild(text);
		// Centers the label: a 120-wide button and 60-wide text put it at x = 30.
		text.setPosition((this.getWidth() - text.getWidth()) / 2, 
				(this.getHeight() - text.getHeight()) / 2);
		text.setColor(1, 0, 0);
	}

	@Override
	public void onClickedEvent() { // overridden
		Log.e("GameScene", "click rank");
		
		((RankScene) scene.getYoScene("RankScene")).setScore(scene.mScore, scene.mTime);
		scene.playSound("SeClick");
		scene.hideMenu();
		scene.toScene("RankScene");
	}
}
