/*
 * Closes its dialog when clicked, whatever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    DismissListener(final CommandHandler handler) {
    }
    @Override public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
