package unnamed;

import android.view.View;

import com.alteto.HodoADView;

public final class BannerSurfaceListener implements AdCallback
{
	private final HodoADView view;

	public BannerSurfaceListener(HodoADView view)
	{
		this.view = view;
	}

	@Override
	public final void onFailed(String message)
	{
		view.showError(message);
	}

	@Override
	public final void onLoaded()
	{
		AdLog.debug("banner", "banner1 onLoaded");
		HodoADView.setShowingType(view, 1);
		HodoADView.getBannerView1(view).setVisibility(View.VISIBLE);
		HodoADView.getBannerView2(view).setVisibility(View.GONE);
		HodoADView.getBannerView1(view).startTimer();
		if (HodoADView.isFirstShow(view))
			HodoADView.disableFirstShow(view, false);
		view.requestBanner();
	}
}
