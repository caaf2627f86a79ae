/*
 * Keeps bitmaps in memory, keyed by the URL's hash code widened to long. A get either answers at
 * once from the map or calls load, which by default starts a new thread that downloads the image,
 * stores it through putEntry and reports to the callback. Subclasses override load, putEntry and
 * removeEntry to add storage, and call trimToSize to enforce maxSize.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ImageCache {
    private static ImageCache instance = null;
    private int putCount = 0;
    private int removeCount = 0;
    protected int evictionCount = 0;
    private int getCount = 0;
    private int hitCount = 0;
    private int missCount = 0;
    protected int maxSize;
    protected Map entries;

    public ImageCache() {
        this(100);
    }

    public ImageCache(int maxSize) {
        this.maxSize = maxSize;
        entries = new HashMap();
    }

    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache(100);
        }
        return instance;
    }

    protected final void loadInBackground(String url, ImageCallback callback, boolean retry) {
        // One thread per call; retry tells the fetcher whether a failed decode may try once more.
        new Thread(new ImageFetcher(this, url, callback, retry)).start();
    }

    // Evicts the least recently added entries beyond maxSize
    protected final void trimToSize() {
        // For example, with maxSize 100 and 103 entries, the three with the smallest timestamps
        // are removed; putEntry itself never trims.
        if (entries.size() > maxSize) {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(entries.values());
            Collections.sort(arrayList, new EntryTimeComparator(this));
            int size = arrayList.size() - maxSize;
            for (int i = 0; i < size; i++) {
                evictionCount++;
                removeEntry(((CacheEntry) arrayList.get(i)).key);
            }
        }
    }

    protected void removeEntry(long key) {
        if (entries.containsKey(key)) {
            removeCount++;
            entries.remove(Long.valueOf(key));
        }
    }

    protected void putEntry(long key, Bitmap bitmap) {
        putCount++;
        entries.put(key, new CacheEntry(key, bitmap, new Date().getTime()));
    }

    protected void load(String url, ImageCallback imageCallback) {
        loadInBackground(url, imageCallback, true);
    }

    public final void get(String url, ImageCallback imageCallback) {
        getCount++;
        long hashCode = url.hashCode();
        if (entries.containsKey(hashCode)) {
            hitCount++;
            // A hit calls back synchronously on the calling thread with the stored bitmap.
            imageCallback.onSuccess(((CacheEntry) entries.get(Long.valueOf(hashCode))).bitmap);
        } else {
            missCount++;
            load(url, imageCallback);
        }
    }
}
