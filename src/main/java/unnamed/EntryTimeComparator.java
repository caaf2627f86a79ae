/*
 * Orders cache entries by ascending last access time, so the oldest sort first; explicit
 * comparisons avoid the overflow that subtracting two longs and casting to int could cause.
 */
package unnamed;

import java.util.Comparator;

final class EntryTimeComparator implements Comparator {
    EntryTimeComparator(ImageCache imageCache) {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        CacheEntry cacheEntry = (CacheEntry) obj;
        CacheEntry cacheEntry2 = (CacheEntry) obj2;
        if (cacheEntry.lastAccessTime < cacheEntry2.lastAccessTime) {
            return -1;
        }
        return cacheEntry.lastAccessTime == cacheEntry2.lastAccessTime ? 0 : 1;
    }
}
