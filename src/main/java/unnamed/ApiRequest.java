/*
 * Bundles a request path, the form parameters to send and the callback for the result. The shorter
 * constructors supply an empty list or a callback that ignores both outcomes, and the list is
 * stored as given, so the sending task appends to this same list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ApiRequest {
    AdListener2 callback;
    List params;
    String url;

    ApiRequest(String url) {
        this(url, new ArrayList(), new SilentAssetCallback());
    }

    ApiRequest(String url, AdListener2 callback) {
        this(url, new ArrayList(), callback);
    }

    public ApiRequest(String url, List params) {
        this(url, params, new SilentRequestCallback());
    }

    public ApiRequest(String url, List params, AdListener2 callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }
}
