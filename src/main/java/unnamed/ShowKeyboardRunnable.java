package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welmelor.lib.input.YoInputWindow;

/**
 * Focuses the input window's text box and shows the soft keyboard for it.
 */
public final class ShowKeyboardRunnable implements Runnable {
	private YoInputWindow inputWindow;
	private EditText inputText;

	public ShowKeyboardRunnable(YoInputWindow inputWindow, EditText inputText) {
		this.inputWindow = inputWindow;
		this.inputText = inputText;
	}

	@Override
	public final void run() {
		inputText.requestFocus();
		InputMethodManager imm = (InputMethodManager) inputWindow.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
	}
}
