/*
 * Takes the text result of a request, logs it at error level under the rank scene's tag, and
 * forwards it to _setHighScore.
 */
package unnamed;

import android.util.Log;

import com.welmelor.whyConfirm2.scene.RankScene;

public final class VersionCheckCallback implements TextCallback {
	private RankScene scene;

	public VersionCheckCallback(final RankScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onResult(String versionResult) {
		Log.e(scene.mTAG, "versionResult = " + versionResult);
		scene._setHighScore(versionResult);
	}
}
