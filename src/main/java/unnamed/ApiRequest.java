package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoint path, parameter list and result listener. RequestTask appends its own parameters to
 * params.
 */
public final class ApiRequest {
    AdListener2 callback;
    List params;
    String url;

    /**
     * Uses a no-op listener, so results and failures are discarded.
     */
    ApiRequest(String str) {
        this(str, new ArrayList(), new SilentAssetCallback());
    }

    ApiRequest(String str, AdListener2 adListener2) {
        this(str, new ArrayList(), adListener2);
    }

    public ApiRequest(String str, List list) {
        this(str, list, new SilentRequestCallback());
    }

    public ApiRequest(String str, List list, AdListener2 adListener2) {
        url = str;
        // The list is stored as given, so resending the same request adds the common parameters to
        // it a second time.
        params = list;
        callback = adListener2;
    }
}
