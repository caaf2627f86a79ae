/*
 * Rank-screen button placed at (10, 600) with a size of 160 by 60, with a centred black label
 * "再玩一次". Clicking it switches to the scene named "GameScene", starting a new round.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.RankScene;

public final class PlayAgainButton extends TouchButton {
	private RankScene scene;

	public PlayAgainButton(final RankScene scene, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 10f, 600f, 160f, 60f, textureRegion);
		this.scene = scene;
	}

	@Override
	public final void customVariableSetup() {
		FloatingText playAgainText = new FloatingText(0f, 0f, scene.getFont("White30"), "再玩一次");
		playAgainText.setColor(0f, 0f, 0f);
		playAgainText.setPosition((getWidth() - playAgainText.getWidth()) / 2f, (getHeight() - playAgainText.getHeight()) / 2f);
		attachChild(playAgainText);
	}

	@Override
	public final void onClickedEvent() {
		// The target is looked up by the string name, so it must match the name the game scene is
		// registered under.
		scene.toScene("GameScene");
	}
}
