/*
 * Displays a one-field input screen set up by static setters that must be called before it starts.
 * setInputDetail and setTextboxDetail store the title, the target ChangeableText and the initial
 * text. onCreate puts mText in the field and sets mWindowTitle as the title. It then posts a
 * ShowInputKeyboardRunnable after 200 ms and wires the confirm button to an InputConfirmListener
 * holding this activity.
 */
package com.welmelor.whyConfirm2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import unnamed.ChangeableText;
import unnamed.InputConfirmListener;
import unnamed.ShowInputKeyboardRunnable;

public class InputWindow extends Activity {
	public static int mMaxTextLength = -1;
	public static ChangeableText mEditText = null;
	public static ITextInputListener mInputListener = null;
	static String mWindowTitle;
	static String mText;

	public static void setInputDetail( String windowTitle, ChangeableText editText ) {
		mWindowTitle = windowTitle;
		mEditText = editText;
	}

	public static void setInputListener( ITextInputListener inputListener ) {
		mInputListener = inputListener;
	}

	public static void setTextboxDetail( String text, final int maxLength ) {
		mText = text;
		mMaxTextLength = 16;
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.textinput );
		final Button confirmButton = (Button) findViewById( R.id.button1 );
		final EditText inputText = (EditText) findViewById( R.id.editText1 );
		inputText.setText( mText );

		// Handler() binds to the calling thread's looper, here the UI thread, so the delayed
		// runnable runs on it.
		new Handler().postDelayed( new ShowInputKeyboardRunnable( this, inputText ), 200 );

		confirmButton.setOnClickListener( new InputConfirmListener( this ) );

		setTitle( mWindowTitle );
	}

}
