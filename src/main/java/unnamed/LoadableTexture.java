package unnamed;

/**
 * A texture of a given size that the texture manager can load and unload.
 */
public class LoadableTexture {
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mOptions;

	public LoadableTexture(final int pWidth, final int pHeight, final TextureOptions pOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mOptions = pOptions;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public TextureOptions getTextureOptions() {
		return mOptions;
	}
}
