package unnamed;

import android.view.MotionEvent;

/**
 * A touch on the scene, at scene coordinates, with a MotionEvent action.
 */
public class TouchEvent {
	/**
	 * A MotionEvent action constant.
	 */
	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final float pX, final float pY) {
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public int getAction() {
		return mAction;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	/**
	 * Cancel and other actions match none of isDown, isMove or isUp.
	 */
	public boolean isDown() {
		return mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isMove() {
		return mAction == MotionEvent.ACTION_MOVE;
	}

	public boolean isUp() {
		return mAction == MotionEvent.ACTION_UP;
	}
}
