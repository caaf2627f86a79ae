package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * One ad of a reply: its fields as the reply's query string gives them (the app wall's json), and
 * the image that ImageLoadTask puts on it once fetched.
 */
public final class AdResponse {
    public String json;
    public Bitmap image;

    public AdResponse(Map fields) {
        // Only "json" is read; a reply without it leaves json null.
        json = (String) fields.get("json");
    }
}
