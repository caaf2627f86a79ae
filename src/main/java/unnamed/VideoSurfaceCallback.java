/*
 * Connects the shared VideoPool player to a surface. Playback starts as soon as the surface
 * exists, while size changes and destruction are only logged. surfaceCreated expects
 * VideoPool.player to be prepared; a null or unprepared player makes setDisplay or start throw,
 * which is logged and leaves nothing playing.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.alteto.SplashaActivity;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback
{
	public VideoSurfaceCallback(SplashaActivity splashaActivity)
	{	
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		AdLog.debug("Video", "surfaceChanged ");
		AdLog.debug("Video", "format= " + format);
		AdLog.debug("Video", "width= " + width);
		AdLog.debug("Video", "height= " + height);
	}

	public final void surfaceCreated(SurfaceHolder holder)
	{
		AdLog.debug("Video", "surfaceCreated");
		try
		{
			VideoPool.player.setDisplay(holder);
			VideoPool.player.start();
		} catch (Exception e) {
			AdLog.debug("Video", "mediaPlayer.setDisplay e" + e);
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder)
	{
		AdLog.debug("Video", "surfaceDestroyed");
	}
}
