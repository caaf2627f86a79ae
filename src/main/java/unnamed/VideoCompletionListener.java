/*
 * Closes the splash activity as soon as the video plays to its end.
 */
package unnamed;

import android.media.MediaPlayer;

import com.alteto.SplashaActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
	private SplashaActivity activity;
	
	public VideoCompletionListener(SplashaActivity activity)
	{
		this.activity = activity;
	}

	public final void onCompletion(MediaPlayer mp)
	{
		activity.finish();
	}
}
