/*
 * Pairs a bitmap with its cache key and the millisecond time that decides its eviction order.
 */
package unnamed;

import android.graphics.Bitmap;

final class CacheEntry {
    public Bitmap bitmap;
    public long key;
    public long lastAccessTime;

    public CacheEntry(long key, Bitmap bitmap, long lastAccessTime) {
        this.key = key;
        this.bitmap = bitmap;
        this.lastAccessTime = lastAccessTime;
    }
}
