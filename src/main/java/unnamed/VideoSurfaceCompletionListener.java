package unnamed;

import android.media.MediaPlayer;

import com.alteto.HodoADView;

public final class VideoSurfaceCompletionListener implements MediaPlayer.OnCompletionListener
{
	private final HodoADView view;

	public VideoSurfaceCompletionListener(HodoADView view)
	{
		this.view = view;
	}

	public final void onCompletion(MediaPlayer mp)
	{
		// Ending the video closes the video banner.
		view.closeVideoBanner();
	}
}
