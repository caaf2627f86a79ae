/*
 * Body template that PhysicsBodyLoader.createBody reads; dynamic false makes a StaticBody.
 */
package unnamed;

final class BodyData {
	// body定義
	public String name;
	public boolean dynamic = true;
	public FixtureData[] fixtures;
}
