/*
 * Rank-screen button placed at (10, 500) with a size of 160 by 60, with a centred black label
 * "評分！". Clicking it opens the game's store listing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.welmelor.whyConfirm2.scene.RankScene;

public final class RateButton extends TouchButton {
	private RankScene scene;

	public RateButton(final RankScene scene, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 10f, 500f, 160f, 60f, textureRegion);
		this.scene = scene;
	}

	@Override
	public final void customVariableSetup() {
		FloatingText rateText = new FloatingText(0f, 0f, scene.getFont("White30"), "評分！");
		rateText.setColor(0f, 0f, 0f);
		rateText.setPosition((getWidth() - rateText.getWidth()) / 2f, (getHeight() - rateText.getHeight()) / 2f);
		attachChild(rateText);
	}

	@Override
	public final void onClickedEvent() {
		// An ACTION_VIEW intent with a market-scheme Uri is started from the scene's activity. If
		// no installed app handles that scheme, Android's startActivity throws
		// ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.welmelor.whyConfirm2"));
		scene.mBaseActivity.startActivity(intent);
	}
}
