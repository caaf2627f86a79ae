/*
 * Yes button shared by the confirmation windows, placed at (50, 190) on the same row as
 * WindowNoButton, with a green "是" label. On a click it plays SeClick, logs the window's name and
 * forwards to that window's onYesEvent. Each Window subclass supplies the effect.
 */
package unnamed;

import android.util.Log;

import com.welmelor.whyConfirm2.window.Window;

public final class WindowYesButton extends TouchButton {
	private Window window;

	public WindowYesButton(final Window window, final BaseScene baseScene, final float localX, final float localY, final float width, final float height, final TextureRegion textureRegion) {
		super(baseScene, 50f, 190f, 120f, 80f, textureRegion);
		this.window = window;
	}

	@Override
	public final void customVariableSetup() {
		final FloatingText yesButtonText = new FloatingText(0f, 0f, window.mScene.getFont("White30"), "是");
		attachChild(yesButtonText);
		// The label is centred as (button size − text size) / 2; for example, a 40-high label gets
		// y = (80 − 40) / 2 = 20.
		yesButtonText.setPosition((getWidth() - yesButtonText.getWidth()) / 2f, (getHeight() - yesButtonText.getHeight()) / 2f);
		yesButtonText.setColor(0f, 1f, 0f);
	}

	@Override
	public final void onClickedEvent() {
		window.mScene.playSound("SeClick");
		Log.e("Window", window.mWindowName + " clicked yes");
		// Delegation is the last step, so the sound and the log entry happen before the subclass
		// applies its effect and hides.
		window.onYesEvent();
	}
}
