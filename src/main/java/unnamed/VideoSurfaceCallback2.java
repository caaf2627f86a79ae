package unnamed;

import android.view.SurfaceHolder;
import android.view.View;

import com.alteto.HodoADView;

/**
 * Plays the shared VideoPool player on the banner's video surface.
 */
public final class VideoSurfaceCallback2 implements SurfaceHolder.Callback
{
	private final HodoADView view;

	public VideoSurfaceCallback2(HodoADView view)
	{
		this.view = view;
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		AdLog.debug("video", "banner surfaceChanged");
	}

	public final void surfaceCreated(SurfaceHolder holder)
	{
		try
		{
			// The display can only be set once the surface exists, so it is set here.
			VideoPool.player.setDisplay(holder);
			VideoPool.player.start();
			HodoADView.setVideoShowing(view, true);
			HodoADView.getBannerView1(view).setVisibility(View.GONE);
			HodoADView.getBannerView2(view).setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			// On failure the web banners keep their visibility and the error is only logged.
			AdLog.debug("video", "banner setDisplay e" + e);
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder)
	{
		AdLog.debug("video", "banner surfaceDestroyed");
	}
}
