/*
 * Orders files by ascending modification time, oldest first, so the disk cache's startup trim
 * deletes the oldest files; the constructor argument is not used.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileDateComparator implements Comparator {
    FileDateComparator(DiskImageCache diskImageCache) {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        long lastModified = ((File) obj).lastModified();
        long lastModified2 = ((File) obj2).lastModified();
        if (lastModified < lastModified2) {
            return -1;
        }
        return lastModified == lastModified2 ? 0 : 1;
    }
}
