/*
 * Stand-in for the game engine's TexturePacker extension (not available from any registry): a
 * texture and the numbered regions packed on it.
 */
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import unnamed.LoadableTexture;

public class TexturePack {
	private final LoadableTexture mTexture;
	private final TexturePackTextureRegionLibrary mLibrary;

	public TexturePack(final LoadableTexture pTexture, final TexturePackTextureRegionLibrary pLibrary) {
		mTexture = pTexture;
		mLibrary = pLibrary;
	}

	public LoadableTexture getTexture() {
		return mTexture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mLibrary;
	}
}
