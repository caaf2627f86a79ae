/*
 * Runs the double-banner video preparation off the calling thread. It claims the shared prepared
 * flag first, so no new preparation starts while the flag is set.
 */
package unnamed;

import android.content.Context;

import com.alteto.HodoADView;

final class DoubleVideoThread extends Thread
{
	private final Context context;
	private final HodoADView view;
	
	DoubleVideoThread(HodoADView view, Context context) {
		this.view = view;
		this.context = context;
	}

	public final void run() {

		AdLog.warn("video", "isPrepare="+VideoPool.prepared);
		if (!VideoPool.prepared) {
			VideoPool.prepared=true;
			VideoPool.prepareVideo(new DoubleVideoPreparedListener(this, view, context));
		}
	}
}
