/*
 * Holds the shared state for one ad video at a time. JsCommandParser fills videoUrl, landingPage
 * and the position and size fields. A start method then spawns a thread that checks and sets
 * prepared, and prepareVideo builds a new player and begins async preparation. When preparation
 * ends, the chosen OnPreparedListener either shows the video in the banner or launches
 * SplashaActivity, and it resets prepared. The display surface and the sound toggle later act on
 * the same static player.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alteto.HodoADView;

import java.io.IOException;

public final class VideoPool
{
    public static int height;

    public static String landingPage;

    public static MediaPlayer player;

    /**
     * True from the moment a start thread claims preparation until the prepared listener runs;
     * while it is true, new start requests do nothing.
     */
    public static boolean prepared = false;
    public static String videoUrl;
    public static int width;

    /**
     * The position is kept as strings and passed on as string extras x and y.
     */
    public static String posX;
    public static String posY;

    /**
     * Returns as soon as preparation begins, and the listener runs later. If creating or
     * configuring the player throws, the error is logged, the listener is never called, and
     * prepared stays as the caller set it.
     */
    public static void prepareVideo(MediaPlayer.OnPreparedListener onPrepared)
    {
        AdLog.debug("video", "setMediaPlayer");
        AdLog.debug("video", "VideoPool.videoUrl=" + VideoPool.videoUrl);
        try {
        	// Each call replaces player with a new instance; the previous one is not released
        	// here.
        	VideoPool.player = new MediaPlayer();
            VideoPool.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            VideoPool.player.setDataSource(VideoPool.videoUrl);
            VideoPool.player.setOnPreparedListener(onPrepared);
            // Playback starts muted, and SoundToggleListener switches between volume 0 and 1.
            VideoPool.player.setVolume(0.0f, 0.0f);
            VideoPool.player.prepareAsync();
        } catch (IllegalArgumentException e) {
            AdLog.warn("video", "IllegalArgumentException:" + e);
        } catch (IllegalStateException e) {
            AdLog.warn("video", "IllegalStateException:" + e);
        } catch (IOException e) {
            AdLog.warn("video", "IOException:" + e);
        }
    }

    public static void startDoubleVideo(Context context, HodoADView view)
    {
        AdLog.warn("video", "setDoubleVideoView");

        new DoubleVideoThread(view, context).start();
    }

    public static void startBannerVideo(HodoADView bannerView)
    {
        AdLog.warn("video", "setBannerVideoview");
        AdLog.warn("video", "isPrepare=" + prepared);
        new BannerVideoThread(bannerView).start();
    }
}
