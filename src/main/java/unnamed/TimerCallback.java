package unnamed;

/**
 * Told each time its TimerHandler's interval has passed.
 */
public interface TimerCallback {
	/**
	 * Called from TimerHandler.onUpdate, possibly several times in one update when a frame runs
	 * long.
	 */
	void onTick(TimerHandler pTimerHandler);
}
