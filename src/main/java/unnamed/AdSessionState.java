package unnamed;

import java.util.Vector;

/**
 * State the Ku banner and its ad screen share while the app runs: the commands still queued, the
 * debug switch, and the last banner address with the time it was made.
 */
public final class AdSessionState {
	public static Vector<String> adQueue;
	public static boolean debug = false;
	/**
	 * Milliseconds since 1970 when requestUrl was last made; 0 before that.
	 */
	public static long lastFetchTime = 0L;
	/**
	 * Empty until a banner address has been made.
	 */
	public static String requestUrl = "";
	public static String sessionId = "";
}
