/*
 * Keeps a float as value plus a random offset and recovers it by subtraction in toString: offset
 * 500 and initial 2.5 store 502.5 and print 2.5.
 */
package unnamed;

public final class RandomFloat { // ランダムfloat
	private Float value, offset;
	
	public RandomFloat() {
		reset(0f);
	}
	
	public RandomFloat(final float initialValue) {
		reset(initialValue);
	}

	private synchronized Float getDifference() {
		return new Float(value.floatValue() - this.offset.floatValue());
	}
	
	private synchronized void reset(final float intial) {
		offset = new Float(RandomUtil.random(-100000, 100000));
		value = new Float(offset.floatValue() + intial);
	}
	
	@Override
	public final String toString() { // overridden
		return "" + getDifference().floatValue();
	}
}
