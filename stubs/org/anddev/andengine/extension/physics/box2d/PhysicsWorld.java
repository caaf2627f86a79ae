/*
 * Stand-in for the game engine's Box2D physics extension (not available from any registry): a
 * Box2D world from gdx-box2d that a scene updates each step, and the connectors that move the
 * shapes after their bodies.
 */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import unnamed.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	private final World mWorld;
	private final PhysicsConnectorManager mConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		Box2D.init();
		mWorld = new World(pGravity, pAllowSleep);
	}

	public Body createBody(final BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	public void destroyBody(final Body pBody) {
		mWorld.destroyBody(pBody);
	}

	/**
	 * A copy of the world's bodies, so bodies can be destroyed while iterating.
	 */
	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		return bodies.iterator();
	}

	public void setGravity(final Vector2 pGravity) {
		mWorld.setGravity(pGravity);
	}

	public void registerPhysicsConnector(final PhysicsConnector pConnector) {
		mConnectorManager.add(pConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pConnector) {
		mConnectorManager.remove(pConnector);
	}

	public void clearPhysicsConnectors() {
		mConnectorManager.clear();
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return mConnectorManager;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, 8, 8);
		for (final PhysicsConnector connector : mConnectorManager.toArray(new PhysicsConnector[0])) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}
}
