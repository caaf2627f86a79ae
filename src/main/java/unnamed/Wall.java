package unnamed;

/**
 * An untextured box, such as the walls that keep physics objects on screen.
 */
public class Wall extends Shape {
	/**
	 * Position and size go straight to Shape. The box has no texture.
	 */
	public Wall(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
