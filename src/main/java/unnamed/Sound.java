package unnamed;

import android.media.SoundPool;

/**
 * A sound effect loaded into a SoundPool.
 */
public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundId;
	private final boolean mLoop;
	private float mVolume = 1;
	private int mStreamId;

	public Sound(final SoundPool pSoundPool, final int pSoundId, final boolean pLoop) {
		mSoundPool = pSoundPool;
		mSoundId = pSoundId;
		mLoop = pLoop;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public void play() {
		mStreamId = mSoundPool.play(mSoundId, mVolume, mVolume, 1, mLoop ? -1 : 0, 1);
	}

	public void stop() {
		if (mStreamId != 0) {
			mSoundPool.stop(mStreamId);
			mStreamId = 0;
		}
	}
}
