package unnamed;

import android.graphics.Bitmap;

/**
 * lastAccessTime is epoch milliseconds set at creation and is the sort key for eviction.
 */
final class CacheEntry {
    public Bitmap bitmap;
    public long key;
    public long lastAccessTime;

    public CacheEntry(long j, Bitmap bitmap2, long j2) {
        key = j;
        bitmap = bitmap2;
        lastAccessTime = j2;
    }
}
