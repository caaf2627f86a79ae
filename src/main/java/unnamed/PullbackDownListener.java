/*
 * Sets the layer's animating flag while the pullback toward the lower limit runs, so touches and
 * further pullback checks wait; the layer is reached through the timer.
 */
package unnamed;

final class PullbackDownListener implements ModifierListener {
    private PullbackTimer timer;

    PullbackDownListener(PullbackTimer pullbackTimer) {
       this.timer = pullbackTimer;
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
