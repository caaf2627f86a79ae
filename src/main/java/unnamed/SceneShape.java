package unnamed;

/**
 * A sized shape shown from a texture; the kind of shape a physics body can be made for.
 */
public class SceneShape extends Shape {
	public SceneShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
