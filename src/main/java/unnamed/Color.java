package unnamed;

/**
 * A colour background under its second name.
 */
public class Color extends ColorBackground {
	public Color(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}
}
