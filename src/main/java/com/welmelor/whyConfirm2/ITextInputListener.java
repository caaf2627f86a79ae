/*
 * Callback interface whose onTextInput receives one string of text.
 */
package com.welmelor.whyConfirm2;

public interface ITextInputListener {
	public void onTextInput( String text );
}
