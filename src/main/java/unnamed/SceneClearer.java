/*
 * Runnable that removes all physics objects, detaches every child of the scene, and then calls
 * onEnterScene when onEnter is true.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;

public final class SceneClearer implements Runnable {
	private final boolean onEnter;
	private GameScene scene;
	
	public SceneClearer(final GameScene scene, final boolean onEnter) {
		this.scene = scene;
		this.onEnter = onEnter;
	}
	
	@Override
	public void run() {
		scene.mPhyObjManager.removeAllPhyObj();
		scene.mScene.detachChildren();
		
		if (onEnter)
			scene.onEnterScene();
	}
}
