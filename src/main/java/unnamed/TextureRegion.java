package unnamed;

/**
 * A region of a texture cut into columns and rows of equal tiles.
 */
public class TextureRegion extends Sprite {
	private final int mColumns;
	private final int mRows;

	public TextureRegion(final LoadableTexture pTexture, final int pTexturePositionX,
			final int pTexturePositionY, final int pWidth, final int pHeight, final int pColumns,
			final int pRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	public int getColumns() {
		return mColumns;
	}

	public int getRows() {
		return mRows;
	}

	public int getTileCount() {
		return mColumns * mRows;
	}

	public int getTileWidth() {
		return getWidth() / mColumns;
	}

	public int getTileHeight() {
		return getHeight() / mRows;
	}

	/**
	 * A region of its own over the same tiles, for another sprite.
	 */
	public TextureRegion getTextureRegion() {
		return new TextureRegion(getTexture(), getTexturePositionX(), getTexturePositionY(),
				getWidth(), getHeight(), mColumns, mRows);
	}
}
