/*
 * Runnable used by VersionChecker.fetch. It sends a GET request to the checker's url on its own
 * thread and passes the body to the callback. Lines are read as UTF-8 and joined without their
 * line breaks, so a body of "1.2\n3" arrives as "1.23".
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class UrlReader implements Runnable {
    private VersionChecker checker;
    private final TextCallback callback;

    UrlReader(VersionChecker checker, TextCallback callback) {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpURLConnection conn = null;
        try {
            URL myUrl = new URL(checker.url);
            conn = (HttpURLConnection) myUrl.openConnection();

            conn.setRequestMethod("GET");

            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String inputLine = "", urlText = "";

            while ((inputLine = br.readLine()) != null) {
                urlText += inputLine;
            }


            br.close();

            // The callback runs on this background thread, not the UI thread. After any exception
            // the stack trace is printed and the callback is not called.
            if (callback != null)
                callback.onResult(urlText);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is released in finally, whether the read succeeded or not.
            if (conn != null) conn.disconnect();
        }
    }
}
