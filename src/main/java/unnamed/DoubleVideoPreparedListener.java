/*
 * Handles the end of preparation for the double-banner video. If the banner is still visible, it
 * launches SplashaActivity with the position and size from VideoPool and type 'video'; otherwise
 * it releases the shared player. prepared is cleared on both paths.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.alteto.HodoADView;
import com.alteto.SplashaActivity;

final class DoubleVideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	private final Context context;
	private final HodoADView view;

	DoubleVideoPreparedListener(DoubleVideoThread doubleVideoThread, HodoADView view, Context context)
	{
		this.view = view;
		this.context = context;
	}

	public final void onPrepared(MediaPlayer mp) {

		AdLog.debug("video", "setDoubleVideoView onPrepared!");
		if (view.getVisibility() == View.VISIBLE) {
			
			AdLog.debug("video", "onPrepared");
			Intent intent = new Intent(context,SplashaActivity.class);
			// x and y are passed as the strings from the command, and width and height as ints.
			intent.putExtra("x", VideoPool.posX);
			intent.putExtra("y", VideoPool.posY);
			intent.putExtra("width", VideoPool.width);
			intent.putExtra("height", VideoPool.height);
			intent.putExtra("type", "video");
			context.startActivity(intent);
			
			VideoPool.prepared=false;
			
		}else{
			AdLog.debug("video", "banner is not VISIBLE dont show video");
			VideoPool.player.release();
			VideoPool.prepared=false;
		}
	}
}
