package unnamed;

/**
 * A plain entity placed at a position; the base of shapes and layers.
 */
public class BaseEntity extends Entity {
	/**
	 * Without a position the entity starts at 0,0, which is where reset returns it.
	 */
	public BaseEntity() {
		super();
	}

	public BaseEntity(final float pX, final float pY) {
		super(pX, pY);
	}
}
