/*
 * Holds a URL and reads it on a new thread through UrlReader, passing the text to a TextCallback.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class VersionChecker {
    String url = "http://scores.example/php/";

    /**
     * The default URL is built from the activity's project name with an .html suffix.
     */
    public VersionChecker() {
        this.url = "http://updates.example/version/";
        this.url += YoActivity.getBaseActivity().getProjectName() + ".html";
    }

    public VersionChecker(String url) {
        this.url = url;
    }

    public final void fetch(TextCallback callback) {
        new Thread(new UrlReader(this, callback)).start();
    }
}
