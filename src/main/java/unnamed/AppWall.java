/*
 * Loads an app-wall ad through an ApiRequest and shows it on demand. load() sets loading and posts
 * an AppWallLoader to the UI thread. AppWallCallback then clears loading, stores the parsed
 * response in appWallAd, and replays a show() that came in early through pendingShow. show()
 * either displays the stored ad and at once preloads the next one, or marks pendingShow and starts
 * a load.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public final class AppWall {
    /**
     * Set by load() and cleared by AppWallCallback on success or failure, so only one request runs
     * at a time.
     */
    boolean loading;
    boolean pendingShow;

    AdResponse appWallAd;

    // One for all walls: AppWallCheck reads it through the class.
    static Callback callback;
    private Activity activity;

    public AppWall(Activity activity) {
        this(activity, null);
    }

    private AppWall(Activity activity, Callback callback) {
        this.activity = activity;
        // The static callback is reset each time a wall is built; the callback argument is not
        // stored.
        this.callback = null;

        load();
    }

    private void load() {
        // Without an API key no request is made, so a pending show stays pending.
        if (TapForTapCore.getApiKey() == null) {
            Log.e("com.tapfortap.AppWall", "Cannot load the app wall without a Tap for Tap API key. Call TapForTap.initialize() first.");
        } else if (!loading) {
            loading = true;

            ApiRequest request = new ApiRequest("ad/app-wall", new AppWallCallback(this));
            this.activity.runOnUiThread(new AppWallLoader(this, request));
        }
    }


    public final void show() {
        if (this.appWallAd == null) {
            this.pendingShow = true;
            load();
        } else {
            TapForTapCore.showWall(this.activity, this.appWallAd.json);
            // The ad is cleared before reloading, so each loaded ad is shown at most once.
            this.appWallAd = null;
            load();
        }
    }
}
