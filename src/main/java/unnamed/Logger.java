package unnamed;

import android.util.Log;

/**
 * Log lines of the Ku SDK; written only while its debug switch (AdSessionState.debug) is on.
 */
public final class Logger {
	public static void debug(String tag, String msg) {
		if (AdSessionState.debug) Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		if (AdSessionState.debug) Log.e(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (AdSessionState.debug) Log.i(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		if (AdSessionState.debug) Log.v(tag, msg);
	}

	public static void warn(String tag, String msg) {
		if (AdSessionState.debug) Log.w(tag, msg);
	}
}
