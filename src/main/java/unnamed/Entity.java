package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A node of the scene graph: a position relative to its parent, visibility, z-order, scale,
 * rotation and colour, its children, its update handlers and its modifiers. Nothing is drawn.
 */
public class Entity {
	private static final Comparator<Entity> Z_ORDER = new Comparator<Entity>() {
		@Override
		public int compare(final Entity a, final Entity b) {
			return Integer.compare(a.mZIndex, b.mZIndex);
		}
	};

	protected float mX;
	protected float mY;
	/**
	 * These are where reset moves the entity back to, fixed at construction.
	 */
	private final float mInitialX;
	private final float mInitialY;
	public boolean mVisible = true;
	protected int mZIndex = 0;
	protected Entity mParent;
	/**
	 * Children are kept in draw order, the topmost last.
	 */
	protected final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	/**
	 * Both centres default to 0,0, so scaling and rotation act about the local origin.
	 */
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Modifier> mModifiers = new ArrayList<Modifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = mInitialX = pX;
		mY = mInitialY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public Entity getParent() {
		return mParent;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleCenter(final float pX, final float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	/**
	 * Kept for the callers; with no renderer there is nothing to blend.
	 */
	public void setBlendFunction(final int pSourceBlend, final int pDestinationBlend) {
	}

	public void attachChild(final Entity pEntity) {
		// An entity has at most one parent, so it is taken from the old one first.
		if (pEntity.mParent != null) {
			pEntity.mParent.detachChild(pEntity);
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
		// onAttached runs after the parent is set, so it can use getParent.
		pEntity.onAttached();
	}

	/**
	 * Called each time this entity is attached to a parent.
	 */
	protected void onAttached() {
	}

	public boolean detachChild(final Entity pEntity) {
		if (mChildren.remove(pEntity)) {
			// Only a child that was actually removed loses its parent, otherwise nothing changes
			// and false is returned.
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public boolean detachSelf() {
		// False for a detached entity.
		return mParent != null && mParent.detachChild(this);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/**
	 * Orders the children by z-index, keeping the attach order among equal ones; the last child
	 * is the topmost.
	 */
	public void sortChildren() {
		Collections.sort(mChildren, Z_ORDER);
	}

	public void registerUpdateHandler(final IUpdateHandler pHandler) {
		mUpdateHandlers.add(pHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pHandler) {
		return mUpdateHandlers.remove(pHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final Modifier pModifier) {
		mModifiers.add(pModifier);
	}

	public void clearEntityModifiers() {
		mModifiers.clear();
	}

	/**
	 * Back to the starting position, shown, unscaled, unrotated and opaque.
	 */
	public void reset() {
		// Z-index, the centres, children, handlers and modifiers are left as they are.
		mX = mInitialX;
		mY = mInitialY;
		mVisible = true;
		mScaleX = mScaleY = 1;
		mRotation = 0;
		mRed = mGreen = mBlue = mAlpha = 1;
	}

	/**
	 * Runs the handlers and modifiers of this entity, then updates its children.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		// This iterates a copy, so a handler added during the step first runs on the next one, and
		// one removed may still run this step.
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Modifier modifier : mModifiers.toArray(new Modifier[0])) {
			modifier.onUpdate(pSecondsElapsed, this);
			// A finished modifier that is not set to remove itself stays and is updated again each
			// step.
			if (modifier.isFinished() && modifier.isRemoveWhenFinished()) {
				mModifiers.remove(modifier);
			}
		}
		// Children attached during the step first update on the next one.
		for (final Entity child : mChildren.toArray(new Entity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Whether this entity and every parent above it are visible.
	 */
	public boolean isShownInTree() {
		for (Entity e = this; e != null; e = e.mParent) {
			if (!e.mVisible) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The root of the graph this entity is in (a scene, or the entity itself when detached).
	 */
	public Entity getRoot() {
		Entity e = this;
		while (e.mParent != null) {
			e = e.mParent;
		}
		return e;
	}

	/**
	 * A point in this entity's own coordinates, in the coordinates of its scene: scaled about the
	 * scale centre, rotated about the rotation centre, moved by the position, then the same for
	 * each parent.
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// For example, scale centre 10, point 20 and scale 2 give 30, and a position of 5 then
		// makes it 35.
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		// Rotation is in degrees, and a positive angle turns x toward y.
		if (mRotation != 0) {
			final double rad = Math.toRadians(mRotation);
			final float dx = x - mRotationCenterX;
			final float dy = y - mRotationCenterY;
			x = mRotationCenterX + (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
			y = mRotationCenterY + (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
		}
		x += mX;
		y += mY;
		// Each parent applies its own transform in turn, up to the root.
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	/**
	 * The reverse of convertLocalToSceneCoordinates.
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// Parents are undone first, from the root down, the reverse of the forward order.
		final float[] inParent = mParent == null ? new float[] { pX, pY }
				: mParent.convertSceneToLocalCoordinates(pX, pY);
		float x = inParent[0] - mX;
		float y = inParent[1] - mY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(-mRotation);
			final float dx = x - mRotationCenterX;
			final float dy = y - mRotationCenterY;
			x = mRotationCenterX + (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
			y = mRotationCenterY + (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
		}
		// A zero scale maps every point to the scale centre instead of dividing by zero.
		x = mScaleX == 0 ? mScaleCenterX : mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		y = mScaleY == 0 ? mScaleCenterY : mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		return new float[] { x, y };
	}
}
