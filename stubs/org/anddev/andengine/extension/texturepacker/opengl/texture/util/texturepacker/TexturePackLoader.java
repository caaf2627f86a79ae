/*
 * Stand-in for the game engine's TexturePacker extension: reads a pack file from the assets,
 * <texture file="..." width=".." height=".."> holding <textureregion id= x= y= width= height=/>.
 */
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.BitmapTextureAtlas;
import unnamed.LoadableTexture;
import unnamed.TextureOptions;

public class TexturePackLoader {
	public TexturePack loadFromAsset(final Context pContext, final String pAssetPath)
			throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final LoadableTexture[] texture = new LoadableTexture[1];
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName,
						final String pQName, final Attributes pAttributes) {
					if (pQName.equals("texture")) {
						// The file attribute is ignored here, so no image is loaded, while the
						// engine's loader loads the image it names.
						texture[0] = new BitmapTextureAtlas(number(pAttributes, "width"),
								number(pAttributes, "height"), TextureOptions.DEFAULT);
					} else if (pQName.equals("textureregion")) {
						library.put(new TexturePackerTextureRegion(texture[0], number(pAttributes, "id"),
								number(pAttributes, "x"), number(pAttributes, "y"),
								number(pAttributes, "width"), number(pAttributes, "height")));
					}
				}
			});
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
		return new TexturePack(texture[0], library);
	}

	private static int number(final Attributes pAttributes, final String pName) {
		return Integer.parseInt(pAttributes.getValue(pName));
	}
}
