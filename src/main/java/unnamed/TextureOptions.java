package unnamed;

/**
 * How a texture is sampled; only the default is used.
 */
public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
}
