package unnamed;

/**
 * Changes one value of an entity from a start to an end value over a duration, telling its
 * listener when it starts and when it finishes.
 */
public abstract class Modifier {
	private final float mDuration;
	private final float mFrom;
	private final float mTo;
	private final ModifierListener mListener;
	private final Easing mEasing;
	private float mElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private boolean mRemoveWhenFinished = true;

	protected Modifier(final float pDuration, final float pFrom, final float pTo,
			final ModifierListener pListener, final Easing pEasing) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
		mListener = pListener;
		mEasing = pEasing;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);

	public boolean isFinished() {
		return mFinished;
	}

	public boolean isRemoveWhenFinished() {
		return mRemoveWhenFinished;
	}

	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		mRemoveWhenFinished = pRemoveWhenFinished;
	}

	/**
	 * Advances the modifier on the entity; the listener hears of the start on the first step and
	 * of the end on the step that reaches the duration.
	 */
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (mFinished) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			onSetValue(pEntity, mFrom);
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
		}
		mElapsed = Math.min(mDuration, mElapsed + pSecondsElapsed);
		onSetValue(pEntity, mFrom + (mTo - mFrom) * mEasing.getPercentage(mElapsed, mDuration));
		if (mElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pEntity);
			}
		}
	}
}
