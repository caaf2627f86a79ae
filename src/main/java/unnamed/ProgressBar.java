package unnamed;

/**
 * A progress bar shown on the camera's HUD, from 0 to 100.
 */
public class ProgressBar extends Shape {
	private final Camera mCamera;
	private int mProgress;
	private Object mProgressListener;
	private final float[] mBackgroundColor = new float[4];
	private final float[] mBorderColor = new float[4];
	private final float[] mFillColor = new float[4];

	public ProgressBar(final Camera pCamera, final float pX, final float pY, final float pWidth,
			final float pHeight) {
		super(pX, pY, pWidth, pHeight);
		mCamera = pCamera;
	}

	public int getProgress() {
		return mProgress;
	}

	public void setProgress(final int pProgress) {
		mProgress = Math.max(0, Math.min(100, pProgress));
	}

	public void setProgressListener(final Object pProgressListener) {
		mProgressListener = pProgressListener;
	}

	public void setBackgroundColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		set(mBackgroundColor, pRed, pGreen, pBlue, pAlpha);
	}

	public void setBorderColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		set(mBorderColor, pRed, pGreen, pBlue, pAlpha);
	}

	public void setFillColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		set(mFillColor, pRed, pGreen, pBlue, pAlpha);
	}

	private static void set(final float[] pColor, final float... pValues) {
		System.arraycopy(pValues, 0, pColor, 0, 4);
	}

	/**
	 * Also leaves the camera's HUD when it is shown there.
	 */
	@Override
	public boolean detachSelf() {
		if (mCamera.getHud() == this) {
			mCamera.setHud(null);
			return true;
		}
		return super.detachSelf();
	}
}
