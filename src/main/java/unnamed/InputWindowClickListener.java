/*
 * Click handler for the input window's confirm button. It reads the edit text, removes all spaces,
 * trims the result to the window's length limit, passes it to the static input listener, and
 * closes the window.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.welmelor.lib.input.YoInputWindow;
import com.welmelor.whyConfirm2.R;

public final class InputWindowClickListener implements View.OnClickListener {


    private YoInputWindow inputWindow;

    public InputWindowClickListener(YoInputWindow inputWindow) {
        this.inputWindow = inputWindow;
    }

    @Override
    public final void onClick(View v) {
        String resultText = ((EditText) inputWindow.findViewById(R.id.editText1)).getText().toString();
        String input;

        input = resultText.replaceAll(" ", "");


        String nName = "";
        // A limit of zero or less turns off trimming. The length is counted in bytes of the
        // platform default charset (UTF-8 on Android), not in characters.
        if (YoInputWindow.maxTextLength > 0 && input.getBytes().length > YoInputWindow.maxTextLength) {
            // keep the prefix up to the first letter whose estimated display length passes the limit, so
            // eight wide letters stay (the rename window asks for 8 at most)
            for (int i = 1; i <= input.length(); i++) {
                nName = input.substring(0, i);
                // Worked numbers for the estimate bytes/3*2 + bytes%3 + 1: three 3-byte letters (9
                // bytes) give 6+0+1 = 7, and five ASCII letters give 2+2+1 = 5.
                if (nName.getBytes().length / 3 * 2 + nName.getBytes().length % 3 + 1 > YoInputWindow.maxTextLength) {
                    break;
                }
            }


            // A second bound that caps the character count at the limit.
            if (nName.length() > YoInputWindow.maxTextLength) {
                nName = nName.substring(0, YoInputWindow.maxTextLength);
            }
        } else {
            nName = input;
        }


        // With no listener set, the text is dropped but the window still closes.
        if (YoInputWindow.inputListener != null)
            YoInputWindow.inputListener.saveNickname(nName);

        inputWindow.finish();
    }
}
