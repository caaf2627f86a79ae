/*
 * Shows a text-entry screen whose content is set through static fields before it opens. Callers
 * fill the statics with setInputDetail, setTextboxDetail and setInputListener. onCreate then puts
 * text in the layout's field, uses windowTitle as the title, schedules a ShowKeyboardRunnable and
 * gives the confirm button an InputWindowClickListener built with this activity.
 */
package com.welmelor.lib.input;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.welmelor.whyConfirm2.R;

import unnamed.ChangeableText;
import unnamed.InputWindowClickListener;
import unnamed.NicknameSaver;
import unnamed.ShowKeyboardRunnable;

public class YoInputWindow extends Activity {
	public static int maxTextLength = -1;
	public static ChangeableText editText = null;
	public static NicknameSaver inputListener = null;
	/**
	 * Static, so a value set before launch is still there when onCreate runs, and any later window
	 * shows it too unless a setter replaces it.
	 */
	private static String windowTitle;
	private static String text;

	public static void setInputListener(NicknameSaver inputListener) {
		YoInputWindow.inputListener = inputListener;
	}

	public static void setTextboxDetail(String text, final int maxLength) {
		YoInputWindow.text = text;
		YoInputWindow.maxTextLength = 16;
	}

	public static void setInputDetail(String windowTitle, ChangeableText editText) {
		YoInputWindow.windowTitle = windowTitle;
		YoInputWindow.editText = editText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textinput);
		final Button confirmButton = (Button) findViewById(R.id.button1);
		final EditText inputText = (EditText) findViewById(R.id.editText1);
		inputText.setText(text);

		// Handler() binds to the looper of the calling thread, here the UI thread, so the runnable
		// later runs on it.
		new Handler().postDelayed(new ShowKeyboardRunnable(this, inputText), 200);

		confirmButton.setOnClickListener(new InputWindowClickListener(this));

		setTitle(windowTitle);
	}

}
