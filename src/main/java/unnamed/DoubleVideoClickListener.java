/*
 * Opens the video's landing page when the double-video ad is clicked. It goes through a parser
 * bound to the splash activity, so openVideoAdView also finishes that activity.
 */
package unnamed;

import android.view.View;

import com.alteto.SplashaActivity;

public final class DoubleVideoClickListener
	implements View.OnClickListener
{
	private SplashaActivity activity;
	
	public DoubleVideoClickListener(SplashaActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		AdLog.debug("click", "double video onClick:" + HodoAdConfig.lastBannerType.length());
		JsCommandParser parser = new JsCommandParser(activity);
		parser.activity = activity;
        parser.parseCommand("openVideoAdView|"+ VideoPool.landingPage);
		// A click is recorded with code 1 only after setBannerType has stored a non-empty type.
		if (HodoAdConfig.lastBannerType.length() > 0) 
			HodoAdConfig.saveClickData(activity, 1, HodoAdConfig.lastBannerType);
	}
}
