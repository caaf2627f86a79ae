/*
 * Stand-in for the game engine's TexturePacker extension: one numbered region of a pack.
 */
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import unnamed.LoadableTexture;
import unnamed.Sprite;

public class TexturePackerTextureRegion extends Sprite {
	private final int mId;

	public TexturePackerTextureRegion(final LoadableTexture pTexture, final int pId, final int pX,
			final int pY, final int pWidth, final int pHeight) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mId = pId;
	}

	public int getId() {
		return mId;
	}
}
