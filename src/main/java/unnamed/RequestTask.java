/*
 * Runs one API request as an AsyncTask: in the background it sends a form-encoded POST and reads
 * the reply, then on the UI thread it reports to the request's callback. Before sending, it
 * appends fixed client fields, device fields and a snapshot of queued timing records to the
 * request's parameter list. A reply whose first line is "ok" becomes the result: lines starting
 * with "assets" update the shared asset cache and the rest are joined with newlines. Any other
 * outcome returns null, and the callback gets errorMessage, which starts generic and is replaced
 * when a reason is known.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public final class RequestTask extends AsyncTask {
    private ApiRequest request;
    private Map extras;
    private String errorMessage = "network error";

    private String sendRequest(ApiRequest... apiRequestArr) {
        // Only the first request in the array is sent; it is kept in a field for onPostExecute.
        this.request = apiRequestArr[0];
        TapForTapCache tapForTapCache = TapForTapCache.getInstance();
        // Returning null here reaches onPostExecute as a failure carrying this message.
        if (TapForTapCore.getActivity() == null || tapForTapCache == null) {
            errorMessage = "Tap for Tap is not initialized";
            return null;
        }
        // Timing values are millisecond strings; this map reaches the success callback as its
        // extras.
        extras = new HashMap();
        extras.put("request_start", "" + System.currentTimeMillis());
        if (TapForTapCore.debugMode) {
            this.request.params.add(new BasicNameValuePair("test", "true"));
        }
        this.request.params.add(new BasicNameValuePair("platform_id", "android"));
        this.request.params.add(new BasicNameValuePair("api_key", TapForTapCore.getApiKey()));
        this.request.params.add(new BasicNameValuePair("bundle_id", TapForTapCore.getPackageName()));
        this.request.params.add(new BasicNameValuePair("sdk_version", "2.1.0"));
        this.request.params.add(new BasicNameValuePair("asset_version", "" + tapForTapCache.version));
        this.request.params.addAll(TapForTapCore.buildDeviceParams());
        // The copy's size is what trimQueue receives after a successful read.
        ArrayList sentTimings = new ArrayList(NetworkUtils.getQueue());
        int i = 0;
        // Null records are skipped without using an index, so indices stay contiguous: records A,
        // null, B become request_times[0] and request_times[1].
        for (Map map : (List<Map>) sentTimings) {
            if (map != null) {
                this.request.params.add(new BasicNameValuePair("request_times[" + i + "][platform]", "android"));
                for (String key : (Set<String>) map.keySet()) {
                    this.request.params.add(new BasicNameValuePair("request_times[" + i + "][" + key + "]", (String) map.get(key)));
                }
                i++;
            }
        }
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(TapForTapCore.buildUrl(this.request.url));
        HttpResponse response;
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(this.request.params, "UTF-8"));
            if (!httpPost.containsHeader("Accept-Encoding")) {
                httpPost.addHeader("Accept-Encoding", "gzip");
            }
            response = httpClient.execute(httpPost);
        } catch (ClientProtocolException e) {
            Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url, e);
            response = null;
        } catch (IOException e2) {
            Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url, e2);
            response = null;
        }
        // Success needs the status line text to contain 200, and a null response covers both
        // caught exceptions. The client is shut down here because the finally block below is never
        // reached on this path.
        if (response == null || !response.getStatusLine().toString().contains("200")) {
            Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url);
            httpClient.getConnectionManager().shutdown();
            return null;
        }
        extras.put("request_finish", "" + System.currentTimeMillis());
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        InputStream gZIPInputStream = null;
        try {
            inputStream = response.getEntity().getContent();
            Header firstHeader = response.getFirstHeader("Content-Encoding");
            // Only a gzip Content-Encoding header switches to a decompressing stream; any other
            // reply is read as plain UTF-8 text.
            if (firstHeader != null && firstHeader.getValue().equalsIgnoreCase("gzip")) {
                gZIPInputStream = new GZIPInputStream(inputStream);
            }
            inputStreamReader = new InputStreamReader(gZIPInputStream != null ? gZIPInputStream : inputStream, "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader, 8192);
            List lines = new ArrayList();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                lines.add(readLine);
            }
            // Reached only after a 200 reply was read in full, whether or not its first line is
            // ok.
            NetworkUtils.trimQueue(sentTimings.size());
            List payload = new ArrayList();
            // An empty body is treated like a first line other than ok.
            if ((lines.size() > 0 ? (String) lines.get(0) : "fail").equals("ok")) {
                for (String line : (List<String>) lines) {
                    if (line != null && !line.trim().equals("") && !line.equals("ok")) {
                        // Asset lines have the form "assets <version> <query string>"
                        if (line.startsWith("assets")) {
                            // For "assets 12 a=b&c=d", the version starts at index 7 and the next
                            // space is at 9, so version is 12 and "a=b&c=d" is parsed as the asset
                            // map.
                            int space = line.indexOf(" ", 7);
                            int version = Integer.parseInt(line.substring(7, space));
                            Map assets = NetworkUtils.parseQuery(line.substring(space + 1));
                            TapForTapCache.getInstance().updateAssets(version, assets);
                        } else {
                            payload.add(line);
                        }
                    }
                }
                // Blank lines and the ok line are dropped, so a reply of only "ok" yields an empty
                // string, which still counts as success.
                return TextUtils.join("\n", payload);
            }
            if (lines.size() > 1) {
                // The failure reason sits on the second line and is URL-decoded: "reason=bad+key"
                // becomes "bad key".
                this.errorMessage = URLDecoder.decode(((String) lines.get(1)).replace("reason=", ""), "UTF-8");
            }
            Log.d("com.tapfortap.RequestTask", "failed to request " + this.request.url + ": " + this.errorMessage);
        } catch (UnsupportedEncodingException e5) {
            Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url, e5);
            // Thrown by the UTF-8 reader or by URLDecoder; other I/O errors keep the current
            // message.
            this.errorMessage = "encoding error";
        } catch (IOException e7) {
            Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url, e7);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (gZIPInputStream != null) {
                    gZIPInputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e9) {
            }
            // Releases the client on every path that got a 200 response.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return sendRequest((ApiRequest[]) objArr);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Runs on the UI thread; a null result means failure, and the extras map is passed only on
        // success.
        String result = (String) obj;
        if (result != null) {
            this.request.callback.onSuccess(result, this.extras);
        } else {
            this.request.callback.onFailure(this.errorMessage);
        }
    }
}
