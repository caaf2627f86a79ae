/*
 * Untyped pair of objects; callers must cast each field back.
 */
package unnamed;

public final class Pair { // 要素対クラス
	public Object first, second;
	
	public Pair(final Object first, final Object second) {
		this.first = first;
		this.second = second;
	}
}
