package unnamed;

/**
 * A textured shape that a ScrollLayer can stack as one of its items.
 */
public class ListItem extends SceneShape {
	public ListItem(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
