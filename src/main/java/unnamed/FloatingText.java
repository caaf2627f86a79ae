package unnamed;

/**
 * A text on the scene, as large as its font measures it.
 */
public class FloatingText extends Shape {
	protected final Font mFont;
	protected String mText;

	public FloatingText(final float pX, final float pY, final Font pFont, final String pText) {
		// It starts 0 by 0, and updateText then sizes it to the measured text.
		super(pX, pY, 0, 0);
		mFont = pFont;
		updateText(pText);
	}

	public String getText() {
		return mText;
	}

	public Font getFont() {
		return mFont;
	}

	/**
	 * Every text change remeasures, so the size matches the text.
	 */
	protected void updateText(final String pText) {
		mText = pText;
		final float[] size = mFont.measure(pText);
		setSize(size[0], size[1]);
	}
}
