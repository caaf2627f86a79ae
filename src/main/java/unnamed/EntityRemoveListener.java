/*
 * Modifier listener that removes its one FloatingText from the game scene when the modifier
 * finishes; the start event is ignored, and the entity is fixed at construction.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;

public final class EntityRemoveListener implements ModifierListener { // エンティティリムーブリスナー
	private GameScene scene;
	private final FloatingText entity;
	
	public EntityRemoveListener(final GameScene scene, final FloatingText entity) {
		this.scene = scene;
		this.entity = entity;
	}

	@Override
	public void onModifierFinished(Modifier modifier, Object item) { // overridden
		scene.removeEntity(entity);
	}

	@Override
	public void onModifierStarted(Modifier modifier, Object item) { // overridden
		
	}
	
}
