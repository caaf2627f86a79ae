package unnamed;

/**
 * Takes the touches of a scene that its touch areas left (a scene touch listener, under this
 * name).
 */
public interface AccelerometerListener {
	boolean onSceneTouchEvent(EngineScene pScene, TouchEvent pSceneTouchEvent);
}
