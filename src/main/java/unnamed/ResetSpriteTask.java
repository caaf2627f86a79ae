/*
 * Runnable that returns an engine entity to a blank state. It detaches the entity's children,
 * moves it far off-screen, hides it, drops its modifiers and update handlers, detaches it from its
 * parent and then resets it. A null entity makes run do nothing.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * スプライトをリセット
 *
 */
public final class ResetSpriteTask implements Runnable {
	
	private final Entity sprite;
	
	/**
	 * スプライトをリセット
	 * @param activity エンジン / Activity
	 * @param sprite スプライト
	 */
	public ResetSpriteTask(final YoActivity activity, final Entity sprite) {
		this.sprite = sprite;
	}
	
	@Override
	public final void run() {
		if (sprite != null) {
			
			sprite.detachChildren();
			sprite.setPosition(-10000, -10000);
			sprite.setVisible(false);
			sprite.clearEntityModifiers();
			sprite.clearUpdateHandlers();
			
			sprite.detachSelf();
			sprite.reset();
		}
	}
}
