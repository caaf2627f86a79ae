/*
 * Handles the end of banner video preparation. A visible banner gets openVideoBanner, while a
 * hidden one has the shared player released.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.alteto.HodoADView;

final class BannerPreparedListener implements MediaPlayer.OnPreparedListener
{
	private final HodoADView view;

	BannerPreparedListener(BannerVideoThread thread, HodoADView view)
	{
		this.view = view;
	}

	public final void onPrepared(MediaPlayer mp)
	{
		AdLog.warn("video", "setBannerVideoview onPrepared!");
		if (view.getVisibility() == View.VISIBLE)
		{
			view.openVideoBanner();
			// The flag is cleared on both paths, so a later openVideoBanner command can prepare a
			// video again.
			VideoPool.prepared = false;
		}else{
			AdLog.warn("video", "banner is not VISIBLE dont show video!");
			VideoPool.player.release();
			VideoPool.prepared = false;
		}
	}
}
