/*
 * Receives the outcome of a request: the response text with an extras map, or a failure message.
 */
package unnamed;

import java.util.Map;

public interface AdListener2 {
    void onFailure(String str);

    void onSuccess(String str, Map map);
}
