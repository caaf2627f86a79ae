/*
 * Base touchable sprite that registers itself as a scene touch area and turns touch events into
 * press, move, release and click calls. A click fires on an up only after a down on this button.
 * Subclasses override customVariableSetup, which runs on first attach, and onClickedEvent.
 * Visibility and the enabled flag decide whether the touch area stays registered.
 */
package unnamed;

import android.view.MotionEvent;

public class TouchButton extends AnimatedSprite {
	private IntervalTimer mHoldTimer;
	private boolean mIsDragIn;
	private boolean mIsDragOut;
	private boolean mIsPressed;
	private boolean mIsTouchAreaEnabled;
	private boolean mEnabled;
	private TouchState mPressed;
	private TouchState mReleased;
	private EngineScene mScene;
	private boolean mSetUp;

	public TouchButton(BaseScene pScene, float pX, float pY,
			float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		mIsTouchAreaEnabled = false;
		mEnabled =true;
		mIsPressed = false;
		mPressed = new TouchState();
		mReleased = new TouchState();
		// The BaseScene form uses that scene's EngineScene for touch registration.
		mScene = pScene.mScene;
		setTouchAreaEnabled(true);
	}
	
	public TouchButton(EngineScene pScene, float pX, float pY,
			float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		mIsTouchAreaEnabled = false;
		mEnabled =true;
		mIsPressed = false;
		mPressed = new TouchState();
		mReleased = new TouchState();
		mScene = pScene;
		setTouchAreaEnabled(true);
	}

	private void init() {
		customVariableSetup();
	}

	/**
	 * customVariableSetup reads the subclass's fields, so it runs once the button is built: the
	 * first time it is attached.
	 */
	@Override
	protected void onAttached() {
		if (!mSetUp) {
			mSetUp = true;
			init();
		}
	}

	private boolean isEnabled() {
		return mEnabled;
	}

	private static void onDisabled() {

	}

	private static void onEnabled() {

	}

	private static void onMoveEvent() {
	}

	private static void onPressedEvent() {
	}

	private static void onReleasedEvent() {
	}

	/**
	 * mIsTouchAreaEnabled tracks registration, so repeated calls never register or unregister
	 * twice.
	 */
	private void setTouchAreaEnabled(boolean pEnabled) {
		if(pEnabled) {
			if(!mIsTouchAreaEnabled) {
				mIsTouchAreaEnabled = true;
				mScene.registerTouchArea(this);
			}

		} else if(mIsTouchAreaEnabled) {
			mIsTouchAreaEnabled = false;
			mScene.unregisterTouchArea(this);
		}
	}

	public void customVariableSetup() {
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// true is returned for every event, whether enabled or not.
		if(mEnabled) {
			switch(pTouchEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mIsPressed = true;
				onPressedEvent();
				break;
			case MotionEvent.ACTION_MOVE:
				onMoveEvent();
				break;
			case MotionEvent.ACTION_UP:
				if(mIsPressed)
					onClickedEvent();
				mIsPressed = false;
				onReleasedEvent();
				break;
			}
		}
		return true;
	}

	public void onClickedEvent() {

	}

	/**
	 * Only a real change runs a hook; the touch area is registered or unregistered by setVisible,
	 * not here.
	 */
	public final void setEnabled(boolean pEnabled) {
		if(pEnabled != mEnabled)
			if(mEnabled) {
				mEnabled = false;
				onDisabled();
			} else {
				onEnabled();
				mEnabled = true;
			}
	}

	@Override
	public void setVisible(boolean pVisible) {
		if(mVisible != pVisible) {
			super.setVisible(pVisible);
			// The area stays registered only while the button is both visible and enabled.
			setTouchAreaEnabled(pVisible && mEnabled);
		}
	}
}
