package unnamed;

/**
 * Maps the elapsed part of a modifier's duration to the part of its change that is done.
 */
public class Easing {
	private static final Easing LINEAR = new Easing();

	public static Easing getDefault() {
		return LINEAR;
	}

	public float getPercentage(final float pElapsed, final float pDuration) {
		// A zero or negative duration counts as done, e.g. 1 of 4 seconds gives 0.25, and the
		// result is capped at 1.
		return pDuration <= 0 ? 1 : Math.min(1, pElapsed / pDuration);
	}
}
