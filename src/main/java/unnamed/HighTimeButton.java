/*
 * Rank-screen button placed at (10, 280) with a size of 160 by 60. Clicking it asks the rank scene
 * to show the longest-time ranking. Its black label "時間最長" is a FloatingText centred inside the
 * button.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.RankScene;

public final class HighTimeButton extends TouchButton {
	private RankScene scene;

	public HighTimeButton(final RankScene scene, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 10f, 280f, 160f, 60f, textureRegion);
		this.scene = scene;
	}

	@Override
	public final void customVariableSetup() {
		FloatingText highTimeText = new FloatingText(0f, 0f, scene.getFont("White30"), "時間最長");
		highTimeText.setColor(0f, 0f, 0f);
		// Centring follows (button size − text size) / 2; for example, a 40-high label in the
		// 60-high button gets y = (60 − 40) / 2 = 10.
		highTimeText.setPosition((getWidth() - highTimeText.getWidth()) / 2f, (getHeight() - highTimeText.getHeight()) / 2f);
		attachChild(highTimeText);
	}

	@Override
	public final void onClickedEvent() {
		scene._showHighTime();
	}
}
