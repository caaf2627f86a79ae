/*
 * Extends the in-memory image cache with a directory of PNG files named by key, so images outlive
 * the process. A lookup that misses memory tries the file first and falls back to a background
 * download, whose result is written to memory and disk through the putEntry override. Trimming and
 * removal go through the removeEntry override, so evicting an entry from memory also deletes its
 * file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

public final class DiskImageCache extends ImageCache {
    private static DiskImageCache instance;
    private int diskHitCount;
    private int diskMissCount;
    private File directory;

    /**
     * At startup, trims the directory to at most maxSize files by deleting the oldest-modified ones
     * first. For example, 130 files with maxSize = 100 deletes the 30 oldest.
     */
    private DiskImageCache(File file, int maxSize) {
        super(maxSize);
        diskHitCount = 0;
        diskMissCount = 0;
        file.mkdirs();
        directory = file;
        File[] listFiles = directory.listFiles();
        if (listFiles != null && listFiles.length > maxSize) {
            Arrays.sort(listFiles, new FileDateComparator(this));
            int length = listFiles.length - maxSize;
            for (int i = 0; i < length; i++) {
                evictionCount++;
                listFiles[i].delete();
            }
        }
    }

    /**
     * The directory is used only on the first call; later calls return the existing instance
     * whatever file is passed, with a limit of 100 entries.
     */
    public static DiskImageCache getInstance(File file) {
        if (instance == null) {
            instance = new DiskImageCache(file, 100);
        }
        return instance;
    }

    private File getFile(long key) {
        // Files are named by the decimal key, so a URL whose hash code is -42 is stored in a file
        // named -42.
        return new File(directory, String.format("%d", Long.valueOf(key)));
    }

    @Override
    protected final void removeEntry(long key) {
        super.removeEntry(key);
        File file = getFile(key);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected final void putEntry(long key, Bitmap bitmap) {
        // The memory entry is stored before the write, so it stays even when the file cannot be
        // opened and the method returns quietly.
        super.putEntry(key, bitmap);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(getFile(key));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (FileNotFoundException e2) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            return;
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                }
            }
            // Other failures, including unchecked ones from compress, are rethrown after the
            // stream is closed.
            throw th;
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
        }
    }

    @Override
    protected final void load(String url, ImageCallback imageCallback) {
        Bitmap bitmap;
        long hashCode = url.hashCode();
        File file = getFile(hashCode);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            bitmap = null;
        }
        if (bitmap != null) {
            diskHitCount++;
            // Added directly rather than through putEntry, so the file is not rewritten and
            // putCount is unchanged; the trim that follows may evict older entries and their
            // files.
            entries.put(hashCode, new CacheEntry(hashCode, bitmap, new Date().getTime()));
            trimToSize();
            // A disk hit calls back synchronously on the caller's thread, unlike the download
            // path.
            imageCallback.onSuccess(bitmap);
            return;
        }
        diskMissCount++;
        // The base load starts a background download, and the fetcher later stores the bitmap
        // through this class's putEntry.
        super.load(url, imageCallback);
    }
}
