/*
 * Title-screen No button placed at (230, 190) with a size of 120 by 80, carrying a red "否" label.
 * Clicking it plays the SeClick sound and moves to the scene named "RankScene".
 */
package unnamed;

import android.util.Log;

import com.welmelor.whyConfirm2.scene.TitleScene;

public final class TitleNoButton extends TouchButton {
	private TitleScene scene;

	public TitleNoButton(final TitleScene scene, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 230f, 190f, 120f, 80f, textureRegion);
		this.scene = scene;
	}

	@Override
	public final void customVariableSetup() {
		final FloatingText noButtonText = new FloatingText(0f, 0f, scene.getFont("White30"), "否");
		attachChild(noButtonText);
		// The label is centred as (button size − text size) / 2; for example, a 30-wide label gets
		// x = (120 − 30) / 2 = 45.
		noButtonText.setPosition((getWidth() - noButtonText.getWidth()) / 2f, (getHeight() - noButtonText.getHeight()) / 2f);
		noButtonText.setColor(1f, 0f, 0f);
	}

	@Override
	public final void onClickedEvent() {
		Log.e("GameScene", "title click no");
		scene.playSound("SeClick");
		scene.toScene("RankScene");
	}
}
