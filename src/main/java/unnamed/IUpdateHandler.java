package unnamed;

/**
 * Something the engine, a scene or an entity calls once per step with the seconds since the last
 * step.
 */
public interface IUpdateHandler {
	/**
	 * The time is in seconds, not milliseconds, e.g. about 0.016 for 60 steps per second.
	 */
	void onUpdate(float pSecondsElapsed);

	void reset();
}
