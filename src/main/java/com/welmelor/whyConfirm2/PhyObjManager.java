/*
 * Owns the single Box2D world for a GameScene and builds the bodies in it. init creates the
 * instance once: it loads body shapes from shapes/shapes.xml, registers the world with the scene's
 * update loop and starts a DodgeResetTimer. getInstance returns null until init has run.
 * createPhyObj makes typed objects tied to loaded bodies, createWall encloses the camera area, and
 * the remove methods take bodies down.
 */
package com.welmelor.whyConfirm2;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welmelor.whyConfirm2.scene.GameScene;

import java.util.Iterator;

import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

import unnamed.BodyRemover;
import unnamed.CoinPhyObj;
import unnamed.DodgeEnemy;
import unnamed.DodgeResetTimer;
import unnamed.PhysicsBodyLoader;
import unnamed.PlainPhyObj;
import unnamed.PlayerScaleObj;
import unnamed.Shape;
import unnamed.TextureRegion;
import unnamed.Wall;

public class PhyObjManager {
	public static PhyObjManager instance = null;
	public PhysicsWorld mPhysicsWorld;
	public boolean mShowFailDodge = false;
	public boolean mShowDodge = false;
	PhysicsBodyLoader physicsEditorShapeLibrary;
	Shape ground;
	GameScene mScene;

	private PhyObjManager( GameScene scene ) {
		mScene = scene;
		createPhyWorld();
	}

	private void createPhyWorld() {
		physicsEditorShapeLibrary = new PhysicsBodyLoader();
		physicsEditorShapeLibrary.load( mScene.getBaseActivity(), "shapes/shapes.xml" );
		// Gravity starts downward at SensorManager.GRAVITY_EARTH; createWall later sets it to
		// zero.
		mPhysicsWorld = new PhysicsWorld( new Vector2( 0, SensorManager.GRAVITY_EARTH ), false );
		mScene.mScene.registerUpdateHandler( mPhysicsWorld );
		new DodgeResetTimer( this, 0.85f ).start();
	}

	public static PhyObjManager getInstance() {
		return instance;
	}

	// PUBLIC METHODS //
	public static PhyObjManager init( GameScene scene ) {
		// A scene passed after the first call is ignored.
		if ( instance == null ) {
			instance = new PhyObjManager( scene );
		}

		return instance;
	}

	private void setPhyObj( PhyObj obj, String objName ) {
		Body body = physicsEditorShapeLibrary.createBody( objName, obj, mPhysicsWorld );
		body.setAngularDamping( 0.5f );
		obj.setBody( body );
		// The two true flags make the connector copy both the body's position and its rotation
		// onto the sprite at each step.
		mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( obj, body, true, true ) );
	}

	public PhyObj createPhyObj( final String type, TextureRegion region ) {
		// A type that matches no branch yields null.
		PhyObj returnObj = null;
		if ( type.equals( Values.PhyObj.BOX ) ) {
			// Objects start at (-1000, -1000), off camera, and every branch loads the BOX shape
			// entry whatever the type.
			PhyObj obj = new DodgeEnemy( this, mScene, Values.PhyObj.BOX, -1000, -1000, region );
			this.setPhyObj( obj, Values.PhyObj.BOX );
			obj.animate( 100 );
			returnObj = obj;
		} else if ( type.equals( Values.PhyObj.MUSHROOM ) ) {
			PhyObj obj = new PlayerScaleObj( this, mScene, Values.PhyObj.BOX, -1000, -1000, region );
			this.setPhyObj( obj, Values.PhyObj.BOX );
			returnObj = obj;
		} else if ( type.equals( Values.PhyObj.COIN ) ) {
			PhyObj obj = new CoinPhyObj( this, mScene, Values.PhyObj.BOX, -1000, -1000, region );
			this.setPhyObj( obj, Values.PhyObj.BOX );
			returnObj = obj;
		} else if ( type.equals( Values.PhyObj.BANANA ) ) {
			PhyObj obj = new PlainPhyObj( this, mScene, Values.PhyObj.BOX, -1000, -1000, region );
			this.setPhyObj( obj, Values.PhyObj.BOX );
			returnObj = obj;
		}
		return returnObj;
	}

	public void createWall() {
		// The ground's top edge sits on the camera's bottom edge, and its Integer.MAX_VALUE width
		// stretches it far to the right.
		ground = new Wall( 0, mScene.getCamera().getHeight(), Integer.MAX_VALUE, 50 );

		// add top, left, right, bottom wall
		Wall top = new Wall( 0, -10, mScene.getCamera().getWidth(), 10 );
		// Side walls are 10 px thick and sit just outside the view: with a 480x800 camera, top
		// covers y -10..0, left covers x -10..0 and right covers x 480..490.
		Wall left = new Wall( -10, 0, 10, mScene.getCamera().getHeight() );
		Wall right = new Wall( mScene.getCamera().getWidth(), 0, 10, mScene.getCamera().getHeight() );
		// Density 10, elasticity 1 and friction 0, so objects rebound off the walls without losing
		// speed.
		FixtureDef wall = PhysicsFactory.createFixtureDef( 10f, 1f, 0f );
		PhysicsFactory.createBoxBody( mPhysicsWorld, ground, BodyType.StaticBody, wall );
		PhysicsFactory.createBoxBody( mPhysicsWorld, top, BodyType.StaticBody, wall );
		PhysicsFactory.createBoxBody( mPhysicsWorld, left, BodyType.StaticBody, wall );
		PhysicsFactory.createBoxBody( mPhysicsWorld, right, BodyType.StaticBody, wall );
		mScene.attachChild( ground );
		mScene.attachChild( top );
		mScene.attachChild( left );
		mScene.attachChild( right );
		// With gravity at zero, bodies move only by their own velocity and collisions.
		mPhysicsWorld.setGravity( new Vector2( 0, 0 ) );
	}

	public void removeAllPhyObj() {
		// Connectors are cleared first so no sprite is left tracking a destroyed body; the loop
		// then destroys every body, walls included.
		mPhysicsWorld.clearPhysicsConnectors();
		Iterator<Body> iter = mPhysicsWorld.getBodies();
		while ( iter.hasNext() ) {
			Body body = iter.next();
			mPhysicsWorld.destroyBody( body );
		}
	}

	public void removePhyObj( final PhyObj obj ) {
		// Removal is queued on the engine's update thread instead of running at once, which keeps
		// it out of a running world step.
		mScene.getBaseActivity().runOnUpdateThread( new BodyRemover( this, obj ) );
	}
}
