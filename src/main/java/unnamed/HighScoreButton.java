/*
 * Rank-screen button placed at (10, 200) with a size of 160 by 60. Clicking it asks the rank scene
 * to show the high-score ranking. Its black label "分數最高" is a FloatingText centred inside the
 * button.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.RankScene;

public final class HighScoreButton extends TouchButton {
	private RankScene scene;

	public HighScoreButton(final RankScene scene, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 10f, 200f, 160f, 60f, textureRegion);
		this.scene = scene;
	}

	@Override
	public final void customVariableSetup() {
		FloatingText highScoreText = new FloatingText(0f, 0f, scene.getFont("White30"), "分數最高");
		highScoreText.setColor(0f, 0f, 0f);
		// Centring works on each axis as (button size − text size) / 2; for example, a 120-wide
		// label in the 160-wide button gets x = (160 − 120) / 2 = 20.
		highScoreText.setPosition((getWidth() - highScoreText.getWidth()) / 2f, (getHeight() - highScoreText.getHeight()) / 2f);
		attachChild(highScoreText);
	}

	@Override
	public final void onClickedEvent() {
		scene._showHighScore();
	}
}
