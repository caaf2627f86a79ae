/*
 * Same masking as RandomInt but for a long, with the offset drawn from ±10,000,000; get returns
 * value minus offset, and set draws a new offset.
 */
package unnamed;

public final class RandomLong { // ランダムlong
	private Long value, offset;
	
	public RandomLong() {
		set(0);
	}
	
	public synchronized Long get() {
		return new Long(value.longValue() - this.offset.longValue());
	}
	
	public synchronized void set(final long initial) {
		offset = new Long(RandomUtil.random(-10000000, 10000000));
		value = new Long(offset.longValue() + initial);
	}
	
	@Override
	public final String toString() { // overridden
		return "" + get().longValue();
	}
}
