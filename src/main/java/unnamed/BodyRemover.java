/*
 * Runnable that removes a physics object: it drops the object's connector and Box2D body, then
 * hides, strips and detaches the sprite.
 */
package unnamed;

import com.welmelor.whyConfirm2.PhyObj;
import com.welmelor.whyConfirm2.PhyObjManager;

import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;

public final class BodyRemover implements Runnable {
	private final PhyObj obj;
	private PhyObjManager manager;
	
	public BodyRemover(final PhyObjManager physObjManager, final PhyObj target) {
		manager = physObjManager;
		obj = target;
	}
	
	@Override
	public void run() {
		PhysicsConnector physicsConnector = manager.mPhysicsWorld.getPhysicsConnectorManager().
				findPhysicsConnectorByShape(obj);
		// Unregister first so the connector stops syncing the sprite to a body that is about to be
		// destroyed.
		manager.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
		manager.mPhysicsWorld.destroyBody(physicsConnector.getBody());
		
		obj.setPosition(-10000, -10000);
		obj.setVisible(false);
		obj.clearEntityModifiers();
		obj.clearUpdateHandlers();
		obj.detachSelf();
		obj.reset();
	}
}
