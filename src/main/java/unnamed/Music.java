package unnamed;

import android.media.MediaPlayer;

/**
 * A piece of music played by a MediaPlayer, looping.
 */
public class Music {
	private final MediaPlayer mMediaPlayer;
	private float mVolume = 1;

	public Music(final MediaPlayer pMediaPlayer) {
		mMediaPlayer = pMediaPlayer;
		mMediaPlayer.setLooping(true);
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
		mMediaPlayer.setVolume(pVolume, pVolume);
	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	public void play() {
		mMediaPlayer.start();
	}

	public void pause() {
		if (mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
	}

	/**
	 * Stops and rewinds, so the next play starts from the beginning.
	 */
	public void stop() {
		if (mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
		mMediaPlayer.seekTo(0);
	}
}
