package unnamed;

/**
 * An entity with a size. Scale and rotation turn about its centre. Two shapes collide when their
 * rectangles, taken to scene coordinates through every parent, overlap.
 */
public class Shape extends BaseEntity implements TouchArea {
	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		setSize(pWidth, pHeight);
	}

	protected void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = mRotationCenterX = pWidth / 2;
		mScaleCenterY = mRotationCenterY = pHeight / 2;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
	}

	/**
	 * The four corners in scene coordinates, in order around the rectangle.
	 */
	public float[] getSceneCorners() {
		final float[] a = convertLocalToSceneCoordinates(0, 0);
		final float[] b = convertLocalToSceneCoordinates(mWidth, 0);
		final float[] c = convertLocalToSceneCoordinates(mWidth, mHeight);
		final float[] d = convertLocalToSceneCoordinates(0, mHeight);
		return new float[] { a[0], a[1], b[0], b[1], c[0], c[1], d[0], d[1] };
	}

	@Override
	public boolean contains(final float pSceneX, final float pSceneY) {
		final float[] local = convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}

	public boolean collidesWith(final Shape pOther) {
		final float[] mine = getSceneCorners();
		final float[] theirs = pOther.getSceneCorners();
		return !separated(mine, theirs) && !separated(theirs, mine);
	}

	/**
	 * Whether one of the edges of the first rectangle is a line that keeps the two apart.
	 */
	private static boolean separated(final float[] pEdges, final float[] pOther) {
		for (int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float nx = pEdges[j * 2 + 1] - pEdges[i * 2 + 1];
			final float ny = pEdges[i * 2] - pEdges[j * 2];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE;
			float minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int k = 0; k < 4; k++) {
				final float pa = nx * pEdges[k * 2] + ny * pEdges[k * 2 + 1];
				final float pb = nx * pOther[k * 2] + ny * pOther[k * 2 + 1];
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
