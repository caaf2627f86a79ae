package unnamed;

/**
 * Fades an entity's alpha from one value to another.
 */
public class AlphaModifier extends Modifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
			final ModifierListener pListener) {
		super(pDuration, pFromAlpha, pToAlpha, pListener, Easing.getDefault());
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		// The value is set as it comes, with no clamp to 0..1.
		pEntity.setAlpha(pValue);
	}
}
