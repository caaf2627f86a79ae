package unnamed;

/**
 * A scene laid over the camera, such as a popup.
 */
public class CameraScene extends EngineScene {
	protected final Camera mCamera;

	public CameraScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	/**
	 * This only stores the flag, which EngineScene reports through isBackgroundEnabled.
	 */
	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}
}
