/*
 * Confirm-button handler for the input window. It reads the text field, removes spaces and limits
 * the length. It then hands the result to the static edit text and listener when they are set, and
 * closes the window.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.welmelor.whyConfirm2.InputWindow;
import com.welmelor.whyConfirm2.R;

public final class InputConfirmListener implements View.OnClickListener {
	private InputWindow window;
	
	public InputConfirmListener(InputWindow inputWindow){
		window = inputWindow;
	}

	@Override
	public final void onClick(View view) {
		EditText text = (EditText)window.findViewById(R.id.editText1);
		String input = text.getText().toString();
		
		// delete wrong characters
		input = input.replaceAll(" ", "");

		// process string bytes
		int maxLength = InputWindow.mMaxTextLength;
		// A limit of zero or less means no limit. When the text is over the limit in bytes, it is
		// cut to maxLength characters, e.g. 12 ASCII characters with a limit of 10 keep the first
		// 10.
		if(maxLength > 0){
			byte[] textBytes = input.getBytes();
			int byteLength = textBytes.length;
			if(byteLength > maxLength){
				input = input.substring(0, Math.min(maxLength, input.length()));
			}
		}
		// callback
		if(InputWindow.mEditText != null)
			InputWindow.mEditText.setText(input);
		if(InputWindow.mInputListener != null)
			InputWindow.mInputListener.onTextInput(input);

		window.finish();
	}
}
