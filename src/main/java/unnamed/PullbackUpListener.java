/*
 * Sets the layer's animating flag while the pullback to the upper limit runs, so touches and
 * further pullback checks wait for it.
 */
package unnamed;

final class PullbackUpListener implements ModifierListener {
	private PullbackTimer timer;

	PullbackUpListener(PullbackTimer timer) {
		this.timer = timer;
	}

	@Override
	public final void onModifierFinished(Modifier modifier, Object item) {
		this.timer.layer.animating = false;
	}

	@Override
	public final void onModifierStarted(Modifier modifier, Object item) {
		this.timer.layer.animating = true;
	}
}
