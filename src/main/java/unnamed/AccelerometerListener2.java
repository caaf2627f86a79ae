package unnamed;

/**
 * Told each accelerometer reading while the activity's accelerometer sensor is enabled.
 */
public interface AccelerometerListener2 {
	/**
	 * Called on the main thread, because the activity registers its sensors without a handler.
	 */
	void onAccelerometerChanged(AccelerometerData pData);
}
