/*
 * Base class for sprites driven by a Box2D body. The constructor registers a PhyObjUpdater for the
 * object, and the body is attached later through setBody. objOut retires the object by hiding the
 * sprite, moving and deactivating the body, then calling the subclass hook eventBodyOut.
 */
package com.welmelor.whyConfirm2;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.welmelor.whyConfirm2.scene.GameScene;

import unnamed.AnimatedSprite;
import unnamed.PhyObjUpdater;
import unnamed.TextureRegion;

public abstract class PhyObj extends AnimatedSprite {
	public GameScene mScene;
	protected Body mBody;
	protected boolean mIsBodyOut = false;
	protected String mObjName;

	public PhyObj( GameScene scene, String name, float x, float y, TextureRegion region ) {
		super( x, y, region );
		this.mScene = scene;
		this.mObjName = name;

		registerUpdateHandler( new PhyObjUpdater( this ) );
	}

	public abstract void eventBodyOut();

	public Body getBody() {
		return mBody;
	}

	public boolean getIsBodyOut() {
		return mIsBodyOut;
	}

	public String getObjName() {
		return mObjName;
	}

	public void objOut() {
		Log.e( "Obj", mObjName + "Out!" );
		setVisible( false );
		// Needs setBody to have been called first, or mBody is null here.
		mBody.setTransform( 100, 100, 0 );
		mBody.setActive( false );
		eventBodyOut();
	}

	public void setBody( Body body ) {
		mBody = body;
	}

	public abstract void update();
}
