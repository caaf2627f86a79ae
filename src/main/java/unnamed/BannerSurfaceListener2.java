package unnamed;

import android.view.View;

import com.alteto.HodoADView;

public final class BannerSurfaceListener2 implements AdCallback
{
	private final HodoADView view;

	public BannerSurfaceListener2(HodoADView view)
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
		AdLog.debug("banner", "banner2 onLoaded");
		HodoADView.setShowingType(view, 2);
		HodoADView.getBannerView2(view).setVisibility(View.VISIBLE);
		HodoADView.getBannerView1(view).setVisibility(View.GONE);
		HodoADView.getBannerView2(view).startTimer();
		if (HodoADView.isFirstShow(view))
			HodoADView.disableFirstShow(view, false);
		view.requestBanner();
	}
}
