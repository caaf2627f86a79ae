/*
 * Pickup that, on touching the collide shape, asks the scene to scale the player up and removes
 * itself through the manager; leaving the body area does nothing.
 */
package unnamed;

import com.welmelor.whyConfirm2.PhyObj;
import com.welmelor.whyConfirm2.PhyObjManager;
import com.welmelor.whyConfirm2.scene.GameScene;

public final class PlayerScaleObj extends PhyObj {
	private PhyObjManager manager;
	
	public PlayerScaleObj(PhyObjManager physObjManager, GameScene scene,
			String textureName, float posX, float posY, TextureRegion texture) {
		super(scene, textureName, -1000.0F, -1000.0F, texture);
		manager = physObjManager;
	}

	@Override
	public final void update() {
		// Did the player catch this object?
		if (this.collidesWith(GameScene.mCollide)) {
			mScene.setPlayerScaleUp();
			manager.removePhyObj(this);
		}
	}

	@Override
	public final void eventBodyOut() {
	}

}
