/*
 * Handles the reply to a score upload. For any result other than "e1", it re-enables the upload
 * button, restores its label and refreshes whichever ranking mIsShowScore selects.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.RankScene;

public final class UploadResultCallback implements TextCallback {
	private RankScene scene;

	public UploadResultCallback(final RankScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onResult(String uploadResult) {
		// On "e1" nothing is reset, so the button stays disabled and keeps the "上傳中.." label set
		// by UploadScoreButton.
		if (!uploadResult.equals("e1")) {
			scene.uploadBtn.setEnabled(true);
			scene.mUploadText.setText("上傳分數");
			if (scene.mIsShowScore) {
				scene._showHighScore();
			} else {
				scene._showHighTime();
			}
		}
	}
}
