/*
 * Each polygon and each circle becomes its own fixture sharing fixtureDef.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.FixtureDef;

final class FixtureData {
	// Fixture関連定義
	public FixtureDef fixtureDef;
	public PolygonData[] polygons;
	public RadiusData[] circles;
}
