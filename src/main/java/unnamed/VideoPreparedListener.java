package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.alteto.ADActivity;

/**
 * Once the video is ready, this keeps the player, hides the spinner and starts playback.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	private final ADActivity activity;

	public VideoPreparedListener(ADActivity activity)
	{
		this.activity = activity;
	}

	public final void onPrepared(MediaPlayer mp)
	{
		activity.mediaPlayer = mp;
		activity.progressBar.setVisibility(View.GONE);
		activity.videoView.start();
		activity.started = true;
	}
}
