/*
 * Collectible coin: each update checks for overlap with the scene's shared collide object and, on
 * a hit, plays the coin sound, adds 200 to the score and removes itself through the manager given
 * at construction; eventBodyOut does nothing.
 */
package unnamed;

import com.welmelor.whyConfirm2.PhyObj;
import com.welmelor.whyConfirm2.PhyObjManager;
import com.welmelor.whyConfirm2.scene.GameScene;

public final class CoinPhyObj extends PhyObj {
	private PhyObjManager physObjManager;
	
	public CoinPhyObj(final PhyObjManager physObjManager, final GameScene scene,
			final String textureName, final float x, final float y, final TextureRegion textureRegion) {
		super(scene, textureName, -1000, -1000, textureRegion);
		
		this.physObjManager = physObjManager;
	}

	@Override
	public void eventBodyOut() { // overridden
		
	}

	@Override
	public void update() { // overridden
		if (this.collidesWith(GameScene.mCollide)) {
			this.mScene.playSound("SeCoin");
			this.mScene.increaseScore(200);
			
			physObjManager.removePhyObj(this);
		}
	}
	
}
