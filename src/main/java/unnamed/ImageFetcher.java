/*
 * Downloads one image over HTTP on a background thread and decodes it into a bitmap. A successful
 * decode is stored in the cache under the URL's hash code and then passed to the callback; a
 * connection error or a null decode goes to the failure method. Both callbacks run on this worker
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageFetcher implements Runnable {
    private ImageCache cache;
    private ImageCallback callback;
    private boolean retry;
    private String url;

    ImageFetcher(ImageCache cache, String url, ImageCallback callback, boolean retry) {
        this.cache = cache;
        this.url = url;
        this.callback = callback;
        this.retry = retry;
    }

    @Override
    public final void run() {
        InputStream inputStream;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
        } catch (IOException e) {
            Log.d("com.tapfortap.ImageCache", "Failed to fetch image at " + url + ".", e);
            callback.onFailure();
            inputStream = null;
        }
        if (inputStream != null) {
            Bitmap decodeStream = null;
            try {
                // decodeStream returns null for data it cannot decode, which leads to onFailure
                // below rather than into the catch.
                Bitmap decodeStream2 = BitmapFactory.decodeStream(inputStream);
                try {
                    inputStream.close();
                    decodeStream = decodeStream2;
                } catch (IOException e2) {
                    decodeStream = decodeStream2;
                }
            } catch (Exception e3) {
                // Decoding failed: fetch once more, without a further retry
                if (retry) {
                    // The new fetch now owns the callback, so this run returns without reporting
                    // anything.
                    cache.loadInBackground(url, callback, false);
                    try {
                        inputStream.close();
                        return;
                    } catch (IOException e4) {
                        return;
                    }
                } else {
                    // On the second attempt the bitmap stays null, so the callback gets onFailure.
                    try {
                        inputStream.close();
                    } catch (IOException e5) {
                    }
                }
            } catch (Throwable th) {
                try {
                    inputStream.close();
                } catch (IOException e6) {
                }
                throw th;
            }
            if (decodeStream != null) {
                // The cache is written before the callback, so a later get for the same URL can
                // hit.
                cache.putEntry(url.hashCode(), decodeStream);
                callback.onSuccess(decodeStream);
                return;
            }
            callback.onFailure();
        }
    }
}
