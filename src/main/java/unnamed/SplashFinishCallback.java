/*
 * Closes the splash activity when its ad fails to load; a successful load leaves the activity
 * open.
 */
package unnamed;

import com.alteto.SplashaActivity;

public final class SplashFinishCallback implements AdCallback
{
	private SplashaActivity activity;
	
	public SplashFinishCallback(SplashaActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFailed(String e)
	{
		activity.finish();
	}

	@Override
	public final void onLoaded()
	{
	}
}
