/*
 * Stand-in for the game engine's Box2D physics extension: the list of a world's connectors.
 */
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import unnamed.Shape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public PhysicsConnector findPhysicsConnectorByShape(final Shape pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
