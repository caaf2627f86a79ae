package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alteto.ADActivity;

public final class BannerChromeClient extends WebChromeClient
{
	private final ADActivity activity;

	public BannerChromeClient(ADActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		activity.progressBar.setProgress(newProgress);
		// Once loading reaches 100 the bar is hidden, and nothing in this class shows it again.
		if (newProgress >= 100)
			activity.progressBar.setVisibility(View.GONE);
	}
}
