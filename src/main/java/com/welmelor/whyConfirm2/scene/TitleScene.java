/*
 * Shows a centered window asking whether to start the game, with a yes and a no button. Entering
 * the scene starts the background music only if it is not already playing.
 */
package com.welmelor.whyConfirm2.scene;

import unnamed.BaseScene;
import unnamed.FloatingText;
import unnamed.Rectangle;
import unnamed.TitleNoButton;
import unnamed.TitleYesButton;

public class TitleScene extends BaseScene {

	@Override
	public void loadScene() {
		Rectangle r = new Rectangle(0, 0, 400, 300, getTexture("Window"));
		// Centers the window in the camera.
		r.setPosition((mCamera.getWidth() - r.getWidth()) / 2,
				(mCamera.getHeight() - r.getHeight()) / 2);

		r.attachChild(new TitleYesButton(this, this, 50, 190, 120, 80,
				getTiledTexture("Button")));
		r.attachChild(new TitleNoButton(this, this, 230, 190, 120, 80,
				getTiledTexture("Button")));

		FloatingText title = new FloatingText(10, 100, getFont("White30"), "要開始遊戲嗎?");
		r.attachChild(title);

		title.setColor(0, 0, 0);
		// The title is centered only after it exists, because its width depends on the rendered
		// text.
		title.setPosition((r.getWidth() - title.getWidth()) / 2, 100);

		mScene.attachChild(r);
	}

	@Override
	public void onEnterScene() {
		// Checking first keeps a track that is already playing from restarting.
		if (!isMusicPlaying()) {
			playMusic("BGM");
		}
	}

	@Override
	public void onExitScene() {

	}

}
