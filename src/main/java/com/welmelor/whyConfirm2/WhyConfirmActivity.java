/*
 * Sets up and starts the game on top of YoActivity. onLoadEngine fills in the camera, orientation,
 * ad and loading settings before calling the superclass. onLoadResources builds the fonts, loads
 * the nickname and local save files and registers LogoScene. onLoadScene then loads and returns
 * that scene.
 */
package com.welmelor.whyConfirm2;

import android.graphics.Color;
import android.view.Gravity;

import com.welmelor.lib.YoActivity;

import unnamed.Engine;
import unnamed.EngineScene;
import unnamed.ResourceLoader;
import unnamed.SaveFileManager;
import unnamed.ScreenOrientation;

public class WhyConfirmActivity extends YoActivity {
	@Override
	public Engine onLoadEngine() {
		/** setup camera resolution */
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 800;

		/** orientation */
		mOrientation = ScreenOrientation.PORTRAIT;

		/** game feature */
		mUseVibrate = true;
		mUseAd = true;
		mAdCode = "YOUR_AD_UNIT_ID";
		mAdPosition = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		mUseTestDevice = true;

		/** loading feature */
		mUseLoadingScene = true;

		return super.onLoadEngine();
	}

	@Override
	public void onLoadResources() {
		createFont( "White20", 20, Color.WHITE, 1024 );
		createFont( "White30", 30, Color.WHITE, 1024 );

		SaveFileManager.getInstance().open( "nickname" ).load();
		SaveFileManager.getInstance().open( "local" ).load();

		addScene( "LogoScene", new ResourceLoader( this, this, 1f, "TitleScene" ) );
	}

	public void reset() {
	}

	@Override
	public EngineScene onLoadScene() {
		// Relies on onLoadResources having registered LogoScene under this exact name.
		loadScene( "LogoScene" );
		return getScene( "LogoScene" );
	}
}
