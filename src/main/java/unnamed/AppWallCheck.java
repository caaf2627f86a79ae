package unnamed;

/**
 * Back-press check for the app wall; both branches return false.
 */
public class AppWallCheck extends WebActionHelper {

    @Override
    public final boolean isBackHandled() {
        if (((AppWall) null).callback != null) {
            @SuppressWarnings("unused")
            Callback callback = ((AppWall) null).callback;
            return false;
        } else {
            return false;
        }
    }
}
