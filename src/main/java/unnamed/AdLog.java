package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers of the ad SDK and the save files: logging, string encryption and hashing, device
 * ids and network state.
 */
public final class AdLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * AES with key and IV both taken from the SHA-256 of the key string, so the same text and key
	 * always give the same output.
	 */
	private static Cipher createCipher(int mode, String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// SHA-256 gives 32 bytes: the first 16 make an AES-128 key, the last 16 the IV.
		cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(hash, 16, 16));
		return cipher;
	}

	/**
	 * The result is Base64 on one line, so it can be written as a line of a save file. Gives ""
	 * if encryption fails.
	 */
	public static String encrypt(String text, String key) {
		try {
			byte[] data = createCipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			error("AdLog", "encrypt e=" + e);
			return "";
		}
	}

	/**
	 * Gives "" when the text cannot be decrypted with this key, so a bad line of a save file reads
	 * as an empty entry and the lines after it are still read.
	 */
	public static String decrypt(String text, String key) {
		try {
			byte[] data = createCipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
			return new String(data, "UTF-8");
		} catch (Exception e) {
			error("AdLog", "decrypt e=" + e);
			return "";
		}
	}

	/**
	 * Lower-case hex SHA-1 of the text followed by the salt.
	 */
	public static String digest(String text, String salt) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-1").digest((text + salt).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// Masking turns each byte into 0..255, so it prints as exactly two digits; SHA-1's
				// 20 bytes give 40 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			error("AdLog", "digest e=" + e);
			return "";
		}
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * A hex id derived from the device id, the same on every call.
	 */
	public static String getUdid(Context context) {
		// Empty salt, so the result is the plain SHA-1 hex of the Android id.
		return digest(getDeviceId(context), "");
	}

	/**
	 * Gives "" when there is no Wi-Fi connection info.
	 */
	public static String getMacAddress(Context context) {
		// The application context keeps the Wi-Fi service from being tied to an activity.
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info == null || info.getMacAddress() == null) {
			return "";
		}
		return info.getMacAddress();
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Flag 0 asks for no extra info; only whether the package is known matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Splits on the separator taken literally, not as a pattern. Empty pieces are kept, so
	 * "a||b" gives "a", "" and "b".
	 */
	public static Vector split(String text, String separator) {
		Vector pieces = new Vector();
		int start = 0;
		int index;
		// The separator must not be empty: indexOf would keep matching at start and the loop would
		// never end.
		while ((index = text.indexOf(separator, start)) >= 0) {
			pieces.addElement(text.substring(start, index));
			start = index + separator.length();
		}
		// The text after the last separator is always added, so "" gives one empty piece and "a|"
		// gives "a" and "".
		pieces.addElement(text.substring(start));
		return pieces;
	}
}
