/*
 * Physics object with no behavior of its own: update and eventBodyOut are empty, and like
 * CoinPhyObj it is placed at (-1000, -1000).
 */
package unnamed;

import com.welmelor.whyConfirm2.PhyObj;
import com.welmelor.whyConfirm2.PhyObjManager;
import com.welmelor.whyConfirm2.scene.GameScene;

public final class PlainPhyObj extends PhyObj { // 平凡な物体
	
	public PlainPhyObj(final PhyObjManager physObjManager, 
			final GameScene scene, final String textureName,
			final float x, final float y, final TextureRegion textureRegion) {
		super(scene, textureName, -1000, -1000, textureRegion);
	}

	@Override
	public void eventBodyOut() { // overridden
		
	}
	
	@Override
	public void update() {
		
	}
	
}
