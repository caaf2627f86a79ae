package unnamed;

import android.media.MediaPlayer;

import com.alteto.ADActivity;

/**
 * Closes the video ad screen as soon as playback ends.
 */
public final class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener
{
	private final ADActivity activity;

	public VideoCompletionListener2(ADActivity activity)
	{
		this.activity = activity;
	}

	public final void onCompletion(MediaPlayer mp)
	{
		activity.finish();
	}
}
