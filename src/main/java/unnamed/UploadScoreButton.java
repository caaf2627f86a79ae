/*
 * Rank-screen button placed at (10, 100) that starts a score upload. Its label object is stored on
 * the scene as mUploadText so that UploadResultCallback can restore it later.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.RankScene;

public final class UploadScoreButton extends TouchButton {
	private RankScene scene;

	public UploadScoreButton(final RankScene scene, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 10f, 100f, 160f, 60f, textureRegion);
		this.scene = scene;
	}

	@Override
	public final void customVariableSetup() {
		// A capacity of 5 characters fits both labels: "上傳分數" has 4 characters and "上傳中.." has 5.
		scene.mUploadText = new ChangeableText(0f, 0f, scene.getFont("White30"), "上傳分數", 5);
		scene.mUploadText.setColor(0f, 0f, 0f);
		scene.mUploadText.setPosition((getWidth() - scene.mUploadText.getWidth()) / 2f, (getHeight() - scene.mUploadText.getHeight()) / 2f);
		attachChild(scene.mUploadText);
	}

	@Override
	public final void onClickedEvent() {
		scene.mUploadText.setText("上傳中..");
		// The button is disabled before the upload starts. UploadResultCallback is the code that
		// calls setEnabled(true) again.
		setEnabled(false);
		scene._uploadScore();
	}
}
