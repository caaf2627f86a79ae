/*
 * Rank-screen button placed at (10, 360) with a size of 160 by 60, with a centred black label
 * "本機成績". Clicking it updates the tile shown on all three ranking buttons and then asks the scene
 * for the local results.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.RankScene;

public final class LocalScoreButton extends TouchButton {
	private RankScene scene;

	public LocalScoreButton(final RankScene scene, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 10f, 360f, 160f, 60f, textureRegion);
		this.scene = scene;
	}

	@Override
	public final void customVariableSetup() {
		FloatingText localScoreText = new FloatingText(0f, 0f, scene.getFont("White30"), "本機成績");
		localScoreText.setColor(0f, 0f, 0f);
		localScoreText.setPosition((getWidth() - localScoreText.getWidth()) / 2f, (getHeight() - localScoreText.getHeight()) / 2f);
		attachChild(localScoreText);
	}

	@Override
	public final void onClickedEvent() {
		// The tiles are set before the list is shown: the local button gets tile 1 and the time
		// and score buttons get tile 0, so only this button shows the alternate tile.
		scene.timeBtn.setCurrentTileIndex(0);
		scene.localBtn.setCurrentTileIndex(1);
		scene.scoreBtn.setCurrentTileIndex(0);
		scene._showLocalScore();
	}
}
