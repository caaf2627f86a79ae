/*
 * Game object that checks on each update whether the player failed a dodge or made one. Touching
 * the collide shape costs 1000 points, shows a text and ends the game. Touching the player instead
 * gives 1000 points and a fading text. Both outcomes are gated by flags on the shared
 * PhyObjManager, so across all instances each outcome fires at most once until DodgeResetTimer
 * clears the flags.
 */
package unnamed;

import android.opengl.GLES10;

import com.welmelor.whyConfirm2.PhyObj;
import com.welmelor.whyConfirm2.PhyObjManager;
import com.welmelor.whyConfirm2.scene.GameScene;

public final class DodgeEnemy extends PhyObj {
	private PhyObjManager manager;

	public DodgeEnemy(PhyObjManager physObjManager, GameScene scene,
			String name, float posX, float posY, TextureRegion texture) {
		super(scene, name, -1000.0F, -1000.0F, texture);
		manager = physObjManager;
	}

	@Override
	public final void update() {
		// Is dodge failed?
		if (this.collidesWith(GameScene.mCollide)) {
			if (!manager.mShowFailDodge) {
				// Animation
				mScene.modifyScore(-1000);
				AnimatedSprite player = GameScene.mPlayer;
				float posX = player.getX() + player.getWidth() / 2.0f;
				float posY = player.getY() + player.getHeight();

				Font font = mScene.getFont("White30");
				FloatingText text = new FloatingText(posX, posY, font,
						"...\u624d\u602a");
				text.setScaleCenter(0, 0);
				text.setScale(0.5f);
				text.setColor(1.0f, 0.0f, 0.0f);
				// With scale 0.5 about the top-left corner, this moves the text down by half its
				// height, e.g. 20 for a text 40 high.
				text.setPosition(text.getX(), text.getY() + text.getScaleY()
						* text.getHeight());
				mScene.attachChild(text);
				mScene.playSound("SeClick");
				
				mScene.endGame();
				manager.mShowFailDodge = true;
			}
		} else if (this.collidesWith(GameScene.mPlayer)) {
			if(!manager.mShowDodge){
				// Dodge success, add Score, add Animation
				AnimatedSprite player = GameScene.mPlayer;
				float posX = player.getX() + player.getWidth() / 2.0F;
				float posY = player.getY() + player.getHeight();
				Font font = mScene.getFont("White30");
				FloatingText text = new FloatingText(posX, posY, font,
						"\u770b\u6211\u795e\u8ff4\u907f!");
				text.setScaleCenter(0, 0);
				text.setScale(0.5F);
				text.setColor(1.0F, 0.0F, 0.0F);
				text.setBlendFunction(GLES10.GL_SRC_ALPHA,
						GLES10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(text);
				mScene.modifyScore(1000);
				// Fades alpha from 1 to 0 over one second; DodgeTextRemover then takes the text
				// off the scene.
				AlphaModifier alpha = new AlphaModifier(1.0F, 1.0F, 0.0F,
						new DodgeTextRemover(this, text));

				text.registerEntityModifier(alpha);
				
				manager.mShowDodge = true;
				mScene.playSound("SeDodge");
			}
		}
	}

	@Override
	public final void eventBodyOut() {
	}

}
