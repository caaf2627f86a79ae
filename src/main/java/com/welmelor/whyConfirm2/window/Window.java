/*
 * Builds a 400 by 300 yes/no dialog on a game scene, with a yes button, a no button and a centered
 * message, all attached once in the constructor. The dialog then stays invisible and parked off
 * screen. show() moves it to a random on-screen spot and re-sorts the scene so its z-index of 2000
 * draws it on top, while hide() makes it invisible and parks it again. Both answer handlers here
 * only call hide().
 */
package com.welmelor.whyConfirm2.window;

import com.welmelor.whyConfirm2.scene.GameScene;

import unnamed.Camera;
import unnamed.FloatingText;
import unnamed.RandomUtil;
import unnamed.Rectangle;
import unnamed.WindowNoButton;
import unnamed.WindowYesButton;

public class Window
{
	public GameScene mScene;
	public String mWindowName;
	Rectangle window;

	public Window(GameScene pScene, String pName, String pText)
	{
		mScene = pScene;
		mWindowName = pName;
		Camera mCamera = mScene.getCamera();

		window = new Rectangle(0, 0, 400, 300, mScene.getTexture("Window"));
		window.setPosition( ( mCamera.getWidth() - window.getWidth() ) / 2, ( mCamera.getHeight() - window.getHeight() ) / 2 );

		WindowYesButton yesButton = new WindowYesButton(this, mScene, 50, 190, 120, 80, mScene.getTiledTexture("Button"));
		window.attachChild(yesButton);

		WindowNoButton noButton = new WindowNoButton(this, mScene, 230, 190, 120, 80, mScene.getTiledTexture("Button"));
		window.attachChild(noButton);

		FloatingText text = new FloatingText(10, 100, mScene.getFont("White30"), pText);
		window.attachChild(text);
		text.setColor(0, 0, 0);
		// The text is re-centered after attaching, using its measured width; a 200-wide text gets
		// x = (400 - 200) / 2 = 100 inside the dialog.
		text.setPosition( ( window.getWidth() - text.getWidth() ) / 2, 100);

		window.setZIndex(2000);
		// Parking at (-5000, -5000) as well as hiding keeps the dialog out of the visible area
		// until show() places it.
		window.setPosition(-5000, -5000);
		window.setVisible(false);
		mScene.attachChild(window);
	}
	
	public void hide()
	{
		window.setVisible(false);
		window.setPosition(-5000, -5000);
	}

	public void onNoEvent()
	{
		hide();
	}

	public void onYesEvent()
	{
		hide();
	}

	public void show()
	{
		// The bounds assume a 480 by 800 area, so the 400 by 300 dialog gets x between 0 and 80
		// and y between 0 and 500, which keeps it wholly on screen.
		final float x = RandomUtil.random(0, 480 - window.getWidth());
		final float y = RandomUtil.random(0, 800 - window.getHeight());
		window.setVisible(true);
		window.setPosition(x, y);
		// Re-sorting applies the z-index of 2000 set in the constructor, so the newly shown dialog
		// draws above the inner scene's other children.
		mScene.mScene.sortChildren();
	}
}
