package unnamed;

/**
 * A texture that images from the assets are placed on.
 */
public class BitmapTextureAtlas extends LoadableTexture {
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pOptions) {
		super(pWidth, pHeight, pOptions);
	}
}
