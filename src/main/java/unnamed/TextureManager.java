package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which textures are loaded.
 */
public class TextureManager {
	private final Set<LoadableTexture> mLoaded = Collections.synchronizedSet(new HashSet<LoadableTexture>());

	public boolean loadTexture(final LoadableTexture pTexture) {
		return mLoaded.add(pTexture);
	}

	public void loadTextures(final LoadableTexture[] pTextures) {
		for (final LoadableTexture texture : pTextures) {
			loadTexture(texture);
		}
	}

	public boolean loadTextureAssets(final LoadableTexture pTexture) {
		return loadTexture(pTexture);
	}

	public boolean unloadTexture(final LoadableTexture pTexture) {
		return mLoaded.remove(pTexture);
	}

	public boolean unloadTextureAssets(final LoadableTexture pTexture) {
		return unloadTexture(pTexture);
	}

	public boolean isLoaded(final LoadableTexture pTexture) {
		return mLoaded.contains(pTexture);
	}
}
