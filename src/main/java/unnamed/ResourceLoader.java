/*
 * Logo scene that, once loaded, registers every named music track, sound and texture region the
 * game uses, then adds the title, game and rank scenes and turns the ad on. Sound names such as
 * "SeClick" and "SeCoin" are the keys that the buttons and CoinPhyObj pass to playSound, so
 * renaming one means changing its callers.
 */
package unnamed;

import com.welmelor.lib.YoActivity;
import com.welmelor.whyConfirm2.WhyConfirmActivity;
import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.scene.RankScene;
import com.welmelor.whyConfirm2.scene.TitleScene;

public final class ResourceLoader extends LogoScene {
	private WhyConfirmActivity activity;
	
	public ResourceLoader(final WhyConfirmActivity activity, final YoActivity yoActivity, 
			final float logoScale, final String nextSceneName) {
		super(yoActivity, 1f, nextSceneName);
		
		this.activity = activity;
	}
	
	@Override
	public void onLoaded() { // overridden
		// Music
		activity.createMusic("BGM", "bgm.ogg");
	    // Sound
		activity.createSound("SeClick", "click.ogg");
		activity.createSound("SeGrowup", "growup.ogg");
		activity.createSound("SeDodge", "dodge.ogg");
		activity.createSound("SeNo", "no.ogg");
		activity.createSound("SeCoin", "coin.ogg");
		activity.createSound("SeThankYou", "thankyou.ogg");
		activity.createSound("SeTakeOff", "takeoff.ogg");
		activity.createSound("SeFree", "free.ogg");
		activity.createSound("SeOh", "oh.ogg");
		// XML Resources
		createNewTextureCreator("TexturePackSystem", "systemTexture.xml").
			addRegion("Window", 21).
			addTiledRegion("Button", 4, 2, 1).
			addTiledRegion("1", 10, 2, 1).
			addTiledRegion("2", 11, 2, 1).
			addTiledRegion("3", 12, 2, 1).
			addTiledRegion("4", 13, 2, 1).
			addRegion("Collide", 8).
			addRegion("Confuse", 9).
			addTiledRegion("Mushroom", 16, 1, 1).
			addTiledRegion("Monster", 19, 1, 1).
			addTiledRegion("Coin", 7, 1, 1).
			addTiledRegion("Dang", 0, 1, 1).
			addTiledRegion("Pumpkin", 17, 1, 1).
			addRegion("Black", 3).
			addTiledRegion("Arrow", 1, 4, 2).
			addRegion("Bar", 5).
			addTiledRegion("Tree", 20, 1, 1).
			addTiledRegion("Candy", 6, 1, 1).
			addTiledRegion("Star", 18, 1, 1).
			addTiledRegion("Player", 2, 4, 6);
		// Like the system pack above, each chained call registers one named region on the pack
		// built from the given XML asset.
		createNewTextureCreator("TexturePackCg", "cgTexture.xml").
			addRegion("Man1", 1).
			addRegion("Man2", 2).
			addRegion("Girl", 0);
		
		// Scenes are added only after every sound and texture above is registered.
		activity.addScene(new TitleScene());
		activity.addScene(new GameScene());
		activity.addScene(new RankScene());
		
		activity.showAd(true);
	}
	
}
