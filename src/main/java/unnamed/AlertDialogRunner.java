/*
 * Builds and shows an alert dialog with a title, a message and one negative button, all taken from
 * the constructor. It must run on the UI thread, so callers post it there.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

final class AlertDialogRunner implements Runnable {
	private Activity activity;
	private String title;
	private String message;
	private String buttonText;

	AlertDialogRunner(Activity activity, String title, String message, String buttonText) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
	}

	@Override
	public final void run() {
		// The button's listener does nothing itself; the dialog closes on the click.
		new AlertDialog.Builder(this.activity).setTitle(this.title).setMessage(this.message).setNegativeButton(this.buttonText, new DialogDismissListener(this)).show();
	}
}
