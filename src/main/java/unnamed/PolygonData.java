/*
 * Holds polygon vertices as the Vector2 array that PolygonShape.set takes; a list element that is
 * not a Vector2 throws ArrayStoreException.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

final class PolygonData {
	// 多角形定義
	public Vector2[] vertices;
	
	public PolygonData(final ArrayList vertexList) {
		vertices = (Vector2[]) vertexList.toArray(new Vector2[vertexList.size()]);
	}
}
