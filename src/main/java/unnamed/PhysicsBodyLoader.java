/*
 * Builds Box2D bodies from named templates in an XML asset: load parses the file through
 * BodyXmlHandler into the bodies map, and createBody looks a template up by name, places the body
 * at a shape's scene center and adds one fixture per polygon and circle. A name must be loaded
 * before createBody uses it.
 */
package unnamed;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public final class PhysicsBodyLoader {
	private HashMap bodies = new HashMap();
	private float pixelsPerMeter = 32f;

	/**
	 * Parses as int then narrows to short, so values above 32767 wrap, e.g. "65535" gives -1.
	 */
	static short parseShort(final String value) {
		return (short) Integer.parseInt(value);
	}

	public Body createBody(final String bodyName, final SceneShape entityToTransform, 
			final PhysicsWorld world) {
		// テンプレートを取得
		BodyData bodyData = (BodyData) bodies.get(bodyName);
		
		// bodyData is null for a name never loaded, and bodyData.dynamic here then throws.
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyData.dynamic ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody;
		float[] centerCoordinates = entityToTransform.getSceneCenterCoordinates();
		// Pixels to meters: a center of (320, 160) at 32 pixels per meter gives (10, 5).
		bodyDef.position.x = centerCoordinates[0] / pixelsPerMeter;
		bodyDef.position.y = centerCoordinates[1] / pixelsPerMeter;
		
		// 物体を世界に登録
		Body body = world.createBody(bodyDef);
		
		// 属性定義
		for (FixtureData fixtureData:bodyData.fixtures) {
			
			// Multiple polygons
			for (int i = 0; i < fixtureData.polygons.length; i++) {
				PolygonShape shape = new PolygonShape();
				// Every fixture reuses this one FixtureDef and only swaps its shape, so density,
				// friction and filter settings are shared.
				FixtureDef fixtureDef = fixtureData.fixtureDef;
				shape.set(fixtureData.polygons[i].vertices);
				fixtureDef.shape = shape;
				
				body.createFixture(fixtureDef);
				// createFixture copies the shape, so the native shape can be disposed at once.
				shape.dispose();
			}
			
			// Multiple circles
			for (int i = 0; i < fixtureData.circles.length; i++) {
				CircleShape shape = new CircleShape();
				FixtureDef fixtureDef = fixtureData.fixtureDef;
				fixtureDef.shape = shape;
				// Uses a literal 32: radius 16 becomes 0.5 meters, centered on the body origin.
				shape.setRadius(fixtureData.circles[i].radius / 32);
				
				body.createFixture(fixtureDef);
				shape.dispose();
			}
		}
		
		return body;
	}
	
	public void load(final Context context, final String filePath) {
		float pixelsPerMeter = this.pixelsPerMeter;
		SAXParserFactory spf = SAXParserFactory.newInstance();
        try {
            // 外部エンティティを無効化 (未対応のパーサでは既定のまま)
            try {
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            SAXParser sp = spf.newSAXParser();
            BodyXmlHandler handler = new BodyXmlHandler(bodies, pixelsPerMeter);
            // try-with-resources closes the asset stream whether or not parsing succeeds.
            try (InputStream in = context.getAssets().open(filePath)) {
                sp.parse(in, handler);
            }
        }catch(Exception e) {
        	// Any parser or asset failure is only printed, and load returns normally.
        	e.printStackTrace();
        }
	}
}
