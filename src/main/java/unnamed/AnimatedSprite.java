package unnamed;

/**
 * A sprite showing one tile of a tiled texture region at a time; animate steps through a range of
 * tiles, each shown for its own number of milliseconds.
 */
public class AnimatedSprite extends SceneShape {
	private final TextureRegion mTextureRegion;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTile;
	private int mLastTile;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mFrameElapsed;

	public AnimatedSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getTileWidth(), pTextureRegion.getTileHeight(), pTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	/**
	 * Loops through every tile, each shown for the same time.
	 */
	public void animate(final long pFrameDurationEach) {
		// The region needs at least one tile. With none the array is empty, and the modulo in
		// onUpdate divides by zero.
		final long[] durations = new long[mTextureRegion.getTileCount()];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, true);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex,
			final int pLastTileIndex, final boolean pLoop) {
		// The array is kept, not copied, and elapsed time restarts at the first tile.
		mFrameDurations = pFrameDurations;
		mFirstTile = pFirstTileIndex;
		mLastTile = pLastTileIndex;
		mLoop = pLoop;
		mFrameElapsed = 0;
		mCurrentTileIndex = pFirstTileIndex;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			// Truncated to whole milliseconds: a 0.0167 s step adds 16 ms, and the rest is lost.
			mFrameElapsed += (long) (pSecondsElapsed * 1000);
			// One long step can pass several tiles, and the remainder is kept: with 100 ms frames,
			// 250 ms moves two tiles on and leaves 50 ms. The index is taken modulo the array
			// length, so a shorter array repeats over the range.
			long duration;
			while (mAnimationRunning && mFrameElapsed >= (duration = mFrameDurations[
					(mCurrentTileIndex - mFirstTile) % mFrameDurations.length])) {
				mFrameElapsed -= duration;
				if (mCurrentTileIndex < mLastTile) {
					mCurrentTileIndex++;
				} else if (mLoop) {
					mCurrentTileIndex = mFirstTile;
				} else {
					// Without looping, the sprite stays on the last tile and the animation stops.
					mAnimationRunning = false;
				}
			}
		}
		// The shape's own update runs whether or not an animation is running.
		super.onUpdate(pSecondsElapsed);
	}
}
