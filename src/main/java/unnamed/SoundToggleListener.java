/*
 * Toggles sound on the splash video. Each click flips activity.soundOn, swaps the speaker icon,
 * and sets the shared player's volume to full or to zero.
 */
package unnamed;

import android.view.View;

import com.alteto.SplashaActivity;

public final class SoundToggleListener
	implements View.OnClickListener
{
	private SplashaActivity activity;
	
	public SoundToggleListener(SplashaActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		// soundOn and the icon change before setVolume, so if the player call throws, the flag and
		// icon still flip and the exception is dropped.
		try
		{
			if(!activity.soundOn)
			{
				activity.soundOn=true;
				activity.soundButton.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
				VideoPool.player.setVolume(1.0f,1.0f);
			}else{
				activity.soundOn=false;
				activity.soundButton.setImageResource(android.R.drawable.ic_lock_silent_mode);
				VideoPool.player.setVolume(0.0F,0.0F);
			}
		}
		catch (Exception e)
		{
		}
	}
}
