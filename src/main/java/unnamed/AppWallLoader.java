/*
 * Runnable posted to the UI thread that starts a RequestTask for the stored ApiRequest; the
 * AppWall argument is not kept.
 */
package unnamed;

final class AppWallLoader implements Runnable {
    private ApiRequest request;

    AppWallLoader(AppWall appWall, ApiRequest apiRequest) {
        request = apiRequest;
    }

    @Override
    public final void run() {
        new RequestTask().execute(new ApiRequest[] { request });
    }
}
