/*
 * Keeps an int masked by a random offset: value holds offset plus the real number, and get
 * subtracts the offset back out.
 */
package unnamed;

public final class RandomInt { // ランダムint
	private Integer value, offset;
	
	public RandomInt() {
		reset(0);
	}
	
	public RandomInt(final int initialValue) {
		reset(initialValue);
	}

	private synchronized Integer getDifference() {
		return new Integer(value.intValue() - this.offset.intValue());
	}
	
	private synchronized void reset(final int intial) {
		offset = new Integer(RandomUtil.random(-100000, 100000));
		value = new Integer(offset.intValue() + intial);
	}
	
	public final int get() {
		return getDifference().intValue();
	}
	
	/**
	 * add rebuilds with a fresh offset: real 7 plus 3 returns 10 and stores a new offset plus 10.
	 */
	public final int add(final int delta) {
		int retval = getDifference().intValue() + delta;
		reset(retval);
		return retval;
	}
	
	public final void set(final int newValue) {
		reset(newValue);
	}
	
	@Override
	public final String toString() { // overridden
		return "" + getDifference().intValue();
	}
}
