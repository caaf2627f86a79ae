/*
 * Starts preparing the banner video on its own thread, unless a preparation is already pending.
 */
package unnamed;

import com.alteto.HodoADView;

final class BannerVideoThread extends Thread
{
	private final HodoADView bannerView;

	BannerVideoThread(HodoADView bannerView)
	{
		this.bannerView = bannerView;
	}

	public final void run()
	{
		if (!VideoPool.prepared)
		{
			VideoPool.prepared = true;
			VideoPool.prepareVideo(new BannerPreparedListener(this, bannerView));
		}
	}
}
