package unnamed;

import com.alteto.ADActivity;

public final class BannerEventListener implements AdCallback
{
	private final ADActivity activity;

	public BannerEventListener(ADActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFailed(String message)
	{
		// Any load failure closes the whole activity, while a successful load does nothing.
		activity.finish();
	}

	@Override
	public final void onLoaded()
	{
	}
}
