package unnamed;

/**
 * A layer of a scene holding one sprite.
 */
public class SpriteLayer extends Entity {
	public SpriteLayer(final Rectangle pSprite) {
		attachChild(pSprite);
	}
}
