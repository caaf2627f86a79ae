/*
 * Single-method callback that receives a text result, such as the page body read by UrlReader.
 */
package unnamed;

public interface TextCallback {
    public void onResult(String result);
}
