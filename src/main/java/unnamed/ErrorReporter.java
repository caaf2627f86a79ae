package unnamed;

import android.util.Log;

/**
 * Reports an error that the game goes on after.
 */
public final class ErrorReporter {
	private ErrorReporter() {
	}

	public static void report(final Throwable pError) {
		// String.valueOf lets an error with no message still log.
		Log.e("ErrorReporter", String.valueOf(pError.getMessage()), pError);
	}
}
