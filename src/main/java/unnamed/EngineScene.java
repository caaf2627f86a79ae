package unnamed;

import java.util.ArrayList;

/**
 * The root of a scene graph: its background, its touch areas, a touch listener and an optional
 * child scene shown over it. A touch goes to the child scene first, then to the topmost shown
 * touch area under it, then to the listener.
 */
public class EngineScene extends Entity {
	private ColorBackground mBackground;
	/**
	 * Enabled by default, and only CameraScene offers a setter.
	 */
	protected boolean mBackgroundEnabled = true;
	private final ArrayList<TouchArea> mTouchAreas = new ArrayList<TouchArea>();
	private AccelerometerListener mTouchListener;
	private EngineScene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public ColorBackground getBackground() {
		return mBackground;
	}

	public void setBackground(final ColorBackground pBackground) {
		mBackground = pBackground;
	}

	public boolean isBackgroundEnabled() {
		return mBackgroundEnabled;
	}

	public void addLayer(final SpriteLayer pLayer) {
		attachChild(pLayer);
	}

	public void setTouchListener(final AccelerometerListener pListener) {
		mTouchListener = pListener;
	}

	public void setOnSceneTouchListener(final AccelerometerListener pListener) {
		mTouchListener = pListener;
	}

	public void registerTouchArea(final TouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final TouchArea pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public EngineScene getChildScene() {
		return mChildScene;
	}

	/**
	 * Shows a scene over this one; with modal update this scene stops updating while it is
	 * shown, with modal touch this scene gets no touches.
	 */
	public void setChildScene(final EngineScene pChildScene, final boolean pModalDraw,
			final boolean pModalUpdate, final boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		// The modal flags are left as they were, and the next setChildScene sets them again.
		mChildScene = null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final EngineScene child = mChildScene;
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
			// The child updates first, and with modal update this scene, its handlers and its
			// children are skipped for the step.
			if (mChildSceneModalUpdate) {
				return;
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final EngineScene child = mChildScene;
		// A touch the child handles, or any touch while the child is modal for touch, stops here.
		if (child != null && (child.onSceneTouchEvent(pTouchEvent) || mChildSceneModalTouch)) {
			return true;
		}
		// Built anew on each touch, so the order follows the current visibility and child order.
		final ArrayList<Entity> order = new ArrayList<Entity>();
		collectShown(this, order);
		TouchArea top = null;
		int topIndex = -1;
		for (final TouchArea area : mTouchAreas.toArray(new TouchArea[0])) {
			// An area that is hidden, under a hidden parent or outside this graph gets index -1
			// and can never win.
			final int index = order.indexOf(area);
			// Of all areas under the point only the one drawn last is asked, and a later area wins
			// a tie in index.
			if (index > topIndex && area.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
				top = area;
				topIndex = index;
			}
		}
		if (top != null) {
			final float[] local = top.convertSceneToLocalCoordinates(pTouchEvent.getX(), pTouchEvent.getY());
			// If the top area declines, the touch goes to the listener, not to the areas beneath
			// it.
			if (top.onAreaTouched(pTouchEvent, local[0], local[1])) {
				return true;
			}
		}
		return mTouchListener != null && mTouchListener.onSceneTouchEvent(this, pTouchEvent);
	}

	/**
	 * The shown entities of the graph in the order they would be drawn, the topmost last.
	 */
	private static void collectShown(final Entity pEntity, final ArrayList<Entity> pOrder) {
		// A hidden entity hides its whole subtree from touches.
		if (!pEntity.isVisible()) {
			return;
		}
		pOrder.add(pEntity);
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			collectShown(pEntity.getChild(i), pOrder);
		}
	}
}
