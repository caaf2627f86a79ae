package unnamed;

/**
 * Handed along with music fades, which call it when they end, and the orientation sensor.
 */
public interface Callback {
	/**
	 * It gets no arguments, so any state it needs must be captured when it is created.
	 */
	void onCallback();
}
