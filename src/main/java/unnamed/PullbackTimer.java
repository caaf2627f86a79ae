/*
 * Timer that on each tick decays the scroll layer's fling velocity. When the user is not dragging
 * and no snap is running, it also animates an overscrolled layer back within its limits.
 */
package unnamed;

public final class PullbackTimer extends IntervalTimer {
	public final ScrollLayer layer;

	PullbackTimer(ScrollLayer scrollLayer, float interval) {
		super(0.1F);
		this.layer = scrollLayer;
	}

	@Override
	public final void onTick() {
		// Velocity shrinks by a quarter each tick, e.g. 400, 300, 225, and snaps to 0 once at or
		// below 0.1, about thirty ticks from 400.
		if (Math.abs(this.layer.velocity) <= 0.1D) {
			this.layer.velocity = 0.0F;
		} else {
			this.layer.velocity = (float) (0.75D * this.layer.velocity);
		}
		if ((!this.layer.dragging) && (!this.layer.animating)) {
			// Zeroing the velocity before the 0.25-second move means the final setVelocity cannot
			// drift the layer during it.
			if (this.layer.getY() > this.layer.upperLimit) {
				this.layer.velocity = 0.0F;
				this.layer.clearEntityModifiers();
				PullbackUpListener upListener = new PullbackUpListener(this);
				MoveYModifier upModifier = new MoveYModifier(0.25F, this.layer.getY(), this.layer.upperLimit, upListener, Easing.getDefault());
				upModifier.setRemoveWhenFinished(true);
				this.layer.registerEntityModifier(upModifier);
			} else if (this.layer.getY() + this.layer.contentHeight < this.layer.lowerLimit) {
				this.layer.velocity = 0.0F;
				this.layer.clearEntityModifiers();
				PullbackDownListener downListener = new PullbackDownListener(this);
				MoveYModifier downModifier = new MoveYModifier(0.25F, this.layer.getY(), this.layer.lowerLimit - this.layer.contentHeight, downListener, Easing.getDefault());
				downModifier.setRemoveWhenFinished(true);
				this.layer.registerEntityModifier(downModifier);
			}
		}
		// Runs on every tick, so any velocity change made above reaches the scroll handler.
		this.layer.scrollHandler.setVelocity(0.0F, this.layer.velocity);
	}
}
