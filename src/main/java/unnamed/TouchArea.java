package unnamed;

/**
 * Something on a scene that can be touched: it says whether a scene point is on it and takes the
 * touch in its own coordinates.
 */
public interface TouchArea {
	boolean contains(float pSceneX, float pSceneY);

	/**
	 * The result is the point in this area's own coordinates, x first, then y.
	 */
	float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY);

	/**
	 * Receives the touch already converted into this area's local coordinates.
	 */
	boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
