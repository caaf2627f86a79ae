package unnamed;

/**
 * Calls its callback once the given seconds have passed; with autoReset it keeps calling it at
 * that interval.
 */
public class TimerHandler implements IUpdateHandler {
	private final float mSeconds;
	private final boolean mAutoReset;
	private final TimerCallback mCallback;
	private float mElapsed;
	private boolean mExpired;

	public TimerHandler(final float pSeconds, final boolean pAutoReset, final TimerCallback pCallback) {
		mSeconds = pSeconds;
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mExpired) {
			return;
		}
		mElapsed += pSecondsElapsed;
		// Catches up after a long frame. With autoReset, 0.25 s elapsed on a 0.1 s timer ticks
		// twice and keeps 0.05.
		while (!mExpired && mElapsed >= mSeconds) {
			mElapsed -= mSeconds;
			// Set before the callback, so a callback that calls reset() restarts the timer.
			mExpired = !mAutoReset;
			mCallback.onTick(this);
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mExpired = false;
	}
}
