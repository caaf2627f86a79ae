package unnamed;

import android.content.Context;
import android.view.View;

import com.alteto.HodoADView;

public final class VideoSurfaceClickListener implements View.OnClickListener
{
	private final HodoADView view;

	public VideoSurfaceClickListener(HodoADView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		Context context = HodoADView.getContext(view);
		// Opens the video's landing page through the same command path a banner page uses.
		new JsCommandParser(context).parseCommand("openAdView|" + VideoPool.landingPage);
		// The click is saved only when a banner type is known. With an empty type nothing is
		// recorded.
		if (HodoAdConfig.lastBannerType.length() > 0)
			HodoAdConfig.saveClickData(context, 1, HodoAdConfig.lastBannerType);
	}
}
