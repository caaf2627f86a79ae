package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alteto.HodoADView;

public final class BannerMessageHandler extends Handler
{
	private final HodoADView view;

	public BannerMessageHandler(HodoADView view)
	{
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// Only message code 1423 shows the banner, and every other message is ignored.
		if (msg.what == 1423)
			view.showBanner();
	}
}
