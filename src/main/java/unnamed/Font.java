package unnamed;

/**
 * A font of one size and colour, measuring texts: a wide (CJK) character takes the full size, any
 * other half of it; each line of a text is 1.25 sizes high.
 */
public class Font {
	private final String mName;
	private final int mSize;
	private final int mColor;

	public Font(final String pName, final int pSize, final int pColor) {
		mName = pName;
		mSize = pSize;
		mColor = pColor;
	}

	public String getName() {
		return mName;
	}

	public int getSize() {
		return mSize;
	}

	public int getColor() {
		return mColor;
	}

	public float getLineHeight() {
		return mSize * 1.25f;
	}

	public float getStringWidth(final String pText) {
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			// Characters from U+1100 up count as wide, e.g. size 20 makes "ab" 20 wide and two
			// wide characters 40 wide.
			width += pText.charAt(i) >= 0x1100 ? mSize : mSize / 2f;
		}
		return width;
	}

	/**
	 * The width of the widest line and the height of all lines of a text.
	 */
	public float[] measure(final String pText) {
		final String[] lines = pText.split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, getStringWidth(line));
		}
		return new float[] { width, lines.length * getLineHeight() };
	}
}
