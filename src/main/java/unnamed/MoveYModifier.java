package unnamed;

/**
 * Moves an entity vertically from one y to another.
 */
public class MoveYModifier extends Modifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
			final ModifierListener pListener, final Easing pEasing) {
		super(pDuration, pFromY, pToY, pListener, pEasing);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setPosition(pEntity.getX(), pValue);
	}
}
