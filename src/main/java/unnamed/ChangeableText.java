package unnamed;

/**
 * A text that can be changed later, holding at most the given number of characters.
 */
public class ChangeableText extends FloatingText {
	private final int mMaxLength;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText,
			final int pMaxLength) {
		// The first text is cut to the maximum too, e.g. maximum 3 turns "Score" into "Sco".
		super(pX, pY, pFont, pText.length() > pMaxLength ? pText.substring(0, pMaxLength) : pText);
		mMaxLength = pMaxLength;
	}

	/**
	 * Characters past the maximum are cut off.
	 */
	public void setText(final String pText) {
		updateText(pText.length() > mMaxLength ? pText.substring(0, mMaxLength) : pText);
	}
}
