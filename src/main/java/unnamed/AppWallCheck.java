/*
 * Back-key hook for the wall that returns false in both branches, whether or not the static
 * AppWall callback is set.
 */
package unnamed;

public class AppWallCheck extends WebActionHelper {

    @Override
    public final boolean isBackHandled() {
        if (AppWall.callback != null) {
            @SuppressWarnings("unused")
            Callback callback = AppWall.callback;
            return false;
        } else {
            return false;
        }
    }
}
