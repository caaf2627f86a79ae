/*
 * No-op click handler for the alert's button; the dialog still closes itself when the button is
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

	DialogDismissListener(AlertDialogRunner alertDialogRunner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
	}
}
