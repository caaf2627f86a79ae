package unnamed;

/**
 * The part of the scene that is shown, and the HUD shown over it.
 */
public class Camera {
	private float mMinX;
	private float mMinY;
	private final float mWidth;
	private final float mHeight;
	private Entity mHud;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mMinX = pX;
		mMinY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getMinX() {
		return mMinX;
	}

	public float getMinY() {
		return mMinY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getCenterX() {
		return mMinX + mWidth / 2;
	}

	public float getCenterY() {
		return mMinY + mHeight / 2;
	}

	/**
	 * This keeps the size and moves the corner, e.g. centre 240,400 with size 480x800 puts the
	 * corner at 0,0.
	 */
	public void setCenter(final float pCenterX, final float pCenterY) {
		mMinX = pCenterX - mWidth / 2;
		mMinY = pCenterY - mHeight / 2;
	}

	public Entity getHud() {
		return mHud;
	}

	public void setHud(final Entity pHud) {
		mHud = pHud;
	}

	/**
	 * Only the HUD is updated, since the camera does not move on its own.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if (mHud != null) {
			mHud.onUpdate(pSecondsElapsed);
		}
	}
}
