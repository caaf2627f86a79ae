/*
 * Loads a texture pack through the activity's shared cache and registers regions from it under
 * string slots. The constructor reuses the pack cached under packName in mTexturePacks. Otherwise
 * it loads the definition asset, hands the pack's texture to the engine and caches the pack, so
 * later holders with the same name skip the load. addRegion and addTiledRegion look up a region by
 * its index in the pack and store it, plain or split into tiles, in the activity's maps. Both
 * return this, so calls can be chained.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

/**
 * TexturePacker を保持
 *
 */
public final class TexturePackHolder {
	
	private YoActivity activity;
	private TexturePack pack;
	String packName;
	
	/**
	 * TexturePacker を保持
	 * @param activity エンジン / Activity
	 * @param packName 保存pack 名前
	 * @param texPackDefAssetFilePath texturePack 定義ファイルのアセットパス
	 */
	public TexturePackHolder(final YoActivity activity, final String packName, final String texPackDefAssetFilePath) {
		 
		this.activity = activity;
		
		try {
			this.packName = packName;
			pack = activity.mTexturePacks.get(packName);
			// On a cache hit texPackDefAssetFilePath is ignored, so two holders with the same name
			// but different files both get the pack loaded first.
			if (pack == null) {
				
				pack = activity.mTexturePackLoader.loadFromAsset(activity, texPackDefAssetFilePath);
				YoActivity.ENGINE.getTextureManager().loadTexture(pack.getTexture());
				activity.mTexturePacks.put(packName, pack);
			}
		} catch (final TexturePackParseException e) {
			ErrorReporter.report(e);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 
	 * @param slot 割り当てたい値
	 * @param index 割り振るindex
	 * @return
	 */
	public final TexturePackHolder addRegion(final String slot, final int index) {
		final TexturePackerTextureRegion textureRgn = pack.getTexturePackTextureRegionLibrary().get(index);
		activity.mTextureRegions.put(slot, textureRgn);
		return this;
	}
	
	/**
	 * 
	 * @param slot 割り当てたい値
	 * @param index 割り振るindex
	 * @param column 横軸
	 * @param row 縦軸
	 * @return
	 */
	public final TexturePackHolder addTiledRegion(final String slot, final int index, final int column, final int row) {
		
		final TexturePackerTextureRegion texRgn = pack.getTexturePackTextureRegionLibrary().get(index);
		
		// The tiled region reuses the packed region's position and size on the pack texture and
		// divides that area into column by row tiles.
		final TextureRegion tiledRegion = new TextureRegion(pack.getTexture(), texRgn.getTexturePositionX(),
				texRgn.getTexturePositionY(), texRgn.getWidth(), texRgn.getHeight(), column, row);
		
		activity.mTiledTextureRegions.put(slot, tiledRegion);
		return this;
	}
}
