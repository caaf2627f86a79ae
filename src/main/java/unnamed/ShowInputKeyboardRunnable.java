package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welmelor.whyConfirm2.InputWindow;

/**
 * Focuses the input window's text box and shows the soft keyboard for it.
 */
public final class ShowInputKeyboardRunnable implements Runnable {
	private InputWindow window;
	private EditText inputText;

	public ShowInputKeyboardRunnable(InputWindow inputWindow, EditText inputText) {
		window = inputWindow;
		this.inputText = inputText;
	}

	@Override
	public final void run() {
		inputText.requestFocus();
		InputMethodManager imm = (InputMethodManager) window.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
	}
}
