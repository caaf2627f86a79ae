/*
 * Accepts request results and failures and does nothing with either.
 */
package unnamed;

import java.util.Map;

final class SilentRequestCallback implements AdListener2 {
    @Override
    public final void onSuccess(String str, Map map) {
    }

    @Override
    public final void onFailure(String str) {
    }
}
