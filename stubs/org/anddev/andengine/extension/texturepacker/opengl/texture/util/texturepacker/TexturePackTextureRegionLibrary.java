/*
 * Stand-in for the game engine's TexturePacker extension: a pack's regions by id.
 */
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackerTextureRegion> mRegions = new HashMap<Integer, TexturePackerTextureRegion>();

	public void put(final TexturePackerTextureRegion pRegion) {
		mRegions.put(pRegion.getId(), pRegion);
	}

	public TexturePackerTextureRegion get(final int pId) {
		return mRegions.get(pId);
	}
}
