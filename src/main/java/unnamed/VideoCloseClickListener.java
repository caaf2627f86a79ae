package unnamed;

import android.view.View;

import com.alteto.ADActivity;

/**
 * The close button of the video ad screen.
 */
public final class VideoCloseClickListener implements View.OnClickListener
{
	private final ADActivity activity;

	public VideoCloseClickListener(ADActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		activity.finish();
	}
}
