/*
 * Receives the result of the app-wall ApiRequest and updates the AppWall that started it.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

final class AppWallCallback implements AdListener2 {
    private AppWall wall;

    AppWallCallback(AppWall appWall) {
        wall = appWall;
    }

    @Override
    public final void onFailure(final String message) {
        Log.e("com.tapfortap.AppWall", "Failed to show app wall: " + message);
        // pendingShow is left as it is, so the next successful load still shows the wall.
        wall.loading = false;
    }

    @Override
    public final void onSuccess(final String response, final Map metaData) {

        // The request metadata is tagged as an interstitial before NetworkUtils queues it.
        metaData.put("name", "interstitial");

        NetworkUtils.enqueue(metaData);

        // loading must be cleared before show() runs, or the load() inside show() would skip the
        // next preload.
        wall.loading = false;
        wall.appWallAd = new AdResponse(NetworkUtils.parseQuery(response));

        if (wall.pendingShow) {
            wall.pendingShow = false;
            wall.show();
        }
    }
}
