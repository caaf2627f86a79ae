package unnamed;

import java.util.Random;

/**
 * Random numbers in a range; integer ranges include both ends.
 */
public final class RandomUtil {
	private static final Random RANDOM = new Random();

	private RandomUtil() {
	}

	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	public static int nextInt(final int pMin, final int pMax) {
		return random(pMin, pMax);
	}

	public static float nextFloat(final float pMin, final float pMax) {
		return random(pMin, pMax);
	}
}
