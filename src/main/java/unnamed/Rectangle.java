package unnamed;

/**
 * A sprite showing one texture region, at the region's size or at a given size.
 */
public class Rectangle extends ListItem {
	private final Sprite mRegion;

	public Rectangle(final float pX, final float pY, final Sprite pRegion) {
		this(pX, pY, pRegion.getWidth(), pRegion.getHeight(), pRegion);
	}

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight,
			final Sprite pRegion) {
		super(pX, pY, pWidth, pHeight);
		mRegion = pRegion;
	}

	public Sprite getTextureRegion() {
		return mRegion;
	}
}
