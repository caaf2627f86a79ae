/*
 * No button shared by the confirmation windows, placed at (230, 190) with a red "否" label. On a
 * click it plays SeClick, logs the window's name and forwards to that window's onNoEvent. Each
 * Window subclass decides the effect there.
 */
package unnamed;

import android.util.Log;

import com.welmelor.whyConfirm2.window.Window;

public final class WindowNoButton extends TouchButton {
	private Window window;

	public WindowNoButton(final Window window, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 230f, 190f, 120f, 80f, textureRegion);
		this.window = window;
	}

	@Override
	public final void customVariableSetup() {
		final FloatingText noButtonText = new FloatingText(0f, 0f, window.mScene.getFont("White30"), "否");
		attachChild(noButtonText);
		// The label is centred as (button size − text size) / 2; for example, a 30-wide label gets
		// x = (120 − 30) / 2 = 45.
		noButtonText.setPosition((getWidth() - noButtonText.getWidth()) / 2f, (getHeight() - noButtonText.getHeight()) / 2f);
		noButtonText.setColor(1f, 0f, 0f);
	}

	@Override
	public final void onClickedEvent() {
		window.mScene.playSound("SeClick");
		Log.e("Window", window.mWindowName + " clicked no");
		// Delegation is the last step, so the sound and the log entry happen before the subclass
		// applies its effect and hides.
		window.onNoEvent();
	}
}
