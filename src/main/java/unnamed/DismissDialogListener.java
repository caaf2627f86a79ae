/*
 * Dismisses the dialog when its button is pressed. The alert command uses it for its OK button.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
	DismissDialogListener(JsCommandParser parser)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
