package unnamed;

import com.alteto.HodoADView;

/**
 * BannerSurfaceListener for the second banner view.
 */
public final class BannerSurfaceListener2 extends BannerSurfaceListener
{
	public BannerSurfaceListener2(HodoADView view)
	{
		// Passing 2 makes onLoaded show the second view and hide the first.
		super(view, 2);
	}
}
