package unnamed;

import com.welmelor.lib.YoActivity;

/** The Ku banner's listener: tells the activity's current scene, as SceneAdNotifier2 does. */
public class SceneAdNotifier extends SceneAdNotifier2 {
	public SceneAdNotifier(YoActivity activity) {
		super(activity);
	}

	public void notifyAdReceived() {
		notifyReceiveAd();
	}

	public void notifyAdFailed() {
		notifyFailedToReceiveAd();
	}
}
