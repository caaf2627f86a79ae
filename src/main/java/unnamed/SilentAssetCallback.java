/*
 * Implements the request callback with empty methods, so both outcomes are ignored.
 */
package unnamed;

import java.util.Map;

final class SilentAssetCallback implements AdListener2 {
    @Override
    public final void onSuccess(String str, Map map) {
    }

    @Override
    public final void onFailure(String str) {
    }
}
