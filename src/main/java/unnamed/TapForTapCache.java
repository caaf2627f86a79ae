/*
 * Holds the server's asset values with their version number and mirrors them to files in the
 * activity's cache directory. Construction reads back only the version; updateAssets replaces the
 * whole map, writes one prefixed file per key and then the version file. Reads and writes go ahead
 * only when the resolved path stays inside the cache directory.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TapForTapCache {
    static TapForTapCache instance;
    Activity activity;
    Map assets;
    int version = 0;

    public TapForTapCache(Activity activity) {
        this.activity = activity;
        assets = new HashMap();
        loadVersion();
    }

    /**
     * Never creates an instance: until the field is assigned it logs an error and returns null,
     * which callers must check.
     */
    public static TapForTapCache getInstance() {
        if (instance == null) {
            Log.e("com.tapfortap.TapForTap", "[ERROR] Tap for Tap must be initialized, call TapForTap.initialize(activity, api key); first.");
        }
        return instance;
    }

    private static String readFile(File file) throws IOException {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file.getAbsolutePath());
            bufferedReader = new BufferedReader(fileReader, 8192);
            // Lines are appended without separators, so a file holding a, newline, b reads back as
            // ab.
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    return sb.toString();
                }
                sb.append(new String(line.getBytes(), "UTF-8"));
            }
        } finally {
            if (fileReader != null) {
                fileReader.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
    }

    private File cacheFile(String key) {
        return new File(activity.getCacheDir(), "tft-" + key);
    }

    private boolean isInCacheDir(File file) throws IOException {
        // The trailing separator keeps a sibling such as cache2 from counting as inside cache, and
        // canonical paths resolve .., so a key like a/../../b is rejected.
        String base = activity.getCacheDir().getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Writes nothing and reports nothing when the path leaves the cache directory or an I/O error
     * occurs.
     */
    private void writeValue(String key, String value) {
        try {
            File file = cacheFile(key);
            if (!isInCacheDir(file)) {
                return;
            }
            try (FileWriter fileWriter = new FileWriter(file)) {
                fileWriter.write(value);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Returns null when the file is missing, resolves outside the cache directory or cannot be
     * read.
     */
    String readValue(String key) {
        if (cacheFile(key).exists()) {
            try {
                File file = cacheFile(key);
                if (isInCacheDir(file)) {
                    return readFile(file);
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    private int loadVersion() {
        String readValue = readValue("version");
        if (readValue != null) {
            try {
                // A missing file keeps the initial 0, and text that does not parse also gives 0:
                // "12" gives 12, "v12" gives 0.
                version = Integer.parseInt(readValue);
            } catch (NumberFormatException e) {
                version = 0;
            }
        }
        return version;
    }

    public final void updateAssets(int version, Map values) {
        this.version = version;
        // A fresh map, so keys absent from values drop out of memory, though their files stay on
        // disk.
        assets = new HashMap();
        for (String key : (Set<String>) values.keySet()) {
            String value = (String) values.get(key);
            assets.put(key, value);
            writeValue(key, value);
        }
        writeValue("version", "" + version);
    }
}
