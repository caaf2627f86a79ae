package unnamed;

/**
 * The accelerometer listener of a game scene, under this name.
 */
public interface SceneTouchListener extends AccelerometerListener2 {
}
