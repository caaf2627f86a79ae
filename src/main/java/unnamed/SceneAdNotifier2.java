/*
 * Forwards ad-received and ad-failed events to the activity's current scene, and drops them when
 * no scene is set.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class SceneAdNotifier2 {
	public final YoActivity activity;

	public SceneAdNotifier2(YoActivity activity) {
		this.activity = activity;
	}

	public void notifyReceiveAd() {
		if (activity.mCurrentScene != null)
			activity.mCurrentScene.onReceiveAd();
	}

	public void notifyFailedToReceiveAd() {
		if (activity.mCurrentScene != null)
			activity.mCurrentScene.onFailedToReceiveAd();
	}

}
