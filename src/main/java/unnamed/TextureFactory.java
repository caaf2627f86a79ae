package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Places an image from the assets on an atlas and gives back its region, sized as the image.
 */
public final class TextureFactory {
	private TextureFactory() {
	}

	public static Sprite createSprite(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			ErrorReporter.report(e);
		}
		final int width = options.outWidth > 0 ? options.outWidth : pAtlas.getWidth();
		final int height = options.outHeight > 0 ? options.outHeight : pAtlas.getHeight();
		return new Sprite(pAtlas, pTexturePositionX, pTexturePositionY, width, height);
	}

	public static Sprite createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		return createSprite(pAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
	}

	public static TextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas,
			final Context pContext, final String pAssetPath, final int pTexturePositionX,
			final int pTexturePositionY, final int pColumns, final int pRows) {
		final Sprite sprite = createSprite(pAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
		return new TextureRegion(pAtlas, pTexturePositionX, pTexturePositionY, sprite.getWidth(),
				sprite.getHeight(), pColumns, pRows);
	}
}
