package unnamed;

import android.util.Log;

import com.welmelor.whyConfirm2.scene.TitleScene;

/**
 * Title-screen Yes button placed at (50, 190) with a size of 120 by 80, carrying a green "是"
 * label. It sits on the same row as TitleNoButton, to its left. Clicking it plays SeClick and
 * switches to "GameScene".
 */
public final class TitleYesButton extends TouchButton {
	private TitleScene scene;

	public TitleYesButton(final TitleScene scene, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 50f, 190f, 120f, 80f, textureRegion);
		this.scene = scene;
	}

	@Override
	public final void customVariableSetup() {
		final FloatingText yesButtonText = new FloatingText(0f, 0f, scene.getFont("White30"), "是");
		attachChild(yesButtonText);
		// The label is centred as (button size − text size) / 2; for example, a 40-high label gets
		// y = (80 − 40) / 2 = 20.
		yesButtonText.setPosition((getWidth() - yesButtonText.getWidth()) / 2f, (getHeight() - yesButtonText.getHeight()) / 2f);
		yesButtonText.setColor(0f, 1f, 0f);
	}

	@Override
	public final void onClickedEvent() {
		Log.e("GameScene", "title click yes");
		scene.playSound("SeClick");
		scene.toScene("GameScene");
	}
}
