/*
 * Circle radius; createBody divides it by 32, so 16 gives 0.5.
 */
package unnamed;

final class RadiusData {
	// 半径の情報
	public float radius;
	
	public RadiusData(final float radius) {
		this.radius = radius;
	}
}
