package unnamed;

import android.view.View;

import com.alteto.BaseWebView;
import com.alteto.HodoADView;

/**
 * Shows the first banner view once its page has loaded and hides the other (BannerSurfaceListener2
 * does the same for the second).
 */
public class BannerSurfaceListener implements AdCallback
{
	private final HodoADView view;
	private final int number;

	public BannerSurfaceListener(HodoADView view)
	{
		this(view, 1);
	}

	BannerSurfaceListener(HodoADView view, int number)
	{
		this.view = view;
		this.number = number;
	}

	@Override
	public final void onFailed(String message)
	{
		view.showError(message);
	}

	@Override
	public final void onLoaded()
	{
		AdLog.debug("banner", "banner" + number + " onLoaded");
		// Number 1 shows the first view and hides the second, and any other number does the
		// reverse.
		BaseWebView shown = number == 1 ? HodoADView.getBannerView1(view) : HodoADView.getBannerView2(view);
		BaseWebView hidden = number == 1 ? HodoADView.getBannerView2(view) : HodoADView.getBannerView1(view);
		HodoADView.setShowingType(view, number);
		shown.setVisibility(View.VISIBLE);
		hidden.setVisibility(View.GONE);
		shown.startTimer();
		if (HodoADView.isFirstShow(view))
			HodoADView.disableFirstShow(view, false);
		// Each successful load asks for the next banner at once, after the shown view's timer has
		// started.
		view.requestBanner();
	}
}
