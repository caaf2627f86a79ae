package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.Vector;

/**
 * Static helpers of the ad code: device id, network state and literal splitting.
 */
public final class AdUtils {
	/** The device's id: the platform keeps the phone's IMEI from apps, so its Android id. */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Splits at each delimiter, keeping empty parts: "cmd://|A||b" gives cmd://, A, "", b. */
	public static Vector<String> split(String text, String delimiter) {
		Vector<String> parts = new Vector<String>();
		int start = 0;
		// The delimiter must not be empty, or indexOf keeps matching at the same place and the
		// loop never ends.
		for (int at; (at = text.indexOf(delimiter, start)) >= 0; start = at + delimiter.length()) {
			parts.addElement(text.substring(start, at));
		}
		parts.addElement(text.substring(start));
		return parts;
	}
}
