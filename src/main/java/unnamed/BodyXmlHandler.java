package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the body XML into BodyData templates, stored by body name.
 * The file looks like: bodydef / bodies / body(name, dynamic) / fixture(density, friction,
 * restitution, filter_categoryBits, filter_groupIndex, filter_maskBits, isSensor) holding
 * polygon / vertex(x, y) and circle(r, x, y) elements, all in pixels.
 */
final class BodyXmlHandler extends DefaultHandler {
	/**
	 * Filled in place, where each finished body is put into the caller's map under its name,
	 * replacing an earlier body of the same name.
	 */
	private HashMap bodies;
	private float pixelsPerMeter;

	private BodyData body;
	private FixtureData fixture;
	/**
	 * These are scratch lists reused across elements, and the fixture and body arrays are built
	 * from them at each end tag, before the next start tag clears them.
	 */
	private ArrayList fixtures = new ArrayList();
	private ArrayList polygons = new ArrayList();
	private ArrayList circles = new ArrayList();
	private ArrayList vertices = new ArrayList();

	public BodyXmlHandler(final HashMap bodies, final float pixelsPerMeter) {
		this.bodies = bodies;
		this.pixelsPerMeter = pixelsPerMeter;
	}

	@Override
	public void startElement(final String uri, final String localName, final String qName,
			final Attributes attributes) {
		if (qName.equals("body")) {
			body = new BodyData();
			// A body without a name attribute is stored under the null key.
			body.name = attributes.getValue("name");
			// Without the attribute the body keeps BodyData's default, dynamic.
			if (attributes.getValue("dynamic") != null) {
				body.dynamic = Boolean.parseBoolean(attributes.getValue("dynamic"));
			}
			fixtures.clear();
		} else if (qName.equals("fixture")) {
			fixture = new FixtureData();
			FixtureDef fixtureDef = new FixtureDef();
			// A missing density, friction or restitution attribute makes Float.parseFloat throw,
			// which ends the parse.
			fixtureDef.density = Float.parseFloat(attributes.getValue("density"));
			fixtureDef.friction = Float.parseFloat(attributes.getValue("friction"));
			fixtureDef.restitution = Float.parseFloat(attributes.getValue("restitution"));
			// A missing isSensor parses as false.
			fixtureDef.isSensor = Boolean.parseBoolean(attributes.getValue("isSensor"));
			fixtureDef.filter.categoryBits = PhysicsBodyLoader.parseShort(attributes.getValue("filter_categoryBits"));
			fixtureDef.filter.maskBits = PhysicsBodyLoader.parseShort(attributes.getValue("filter_maskBits"));
			fixtureDef.filter.groupIndex = PhysicsBodyLoader.parseShort(attributes.getValue("filter_groupIndex"));
			fixture.fixtureDef = fixtureDef;
			polygons.clear();
			circles.clear();
		} else if (qName.equals("polygon")) {
			// Each polygon starts with an empty vertex list.
			vertices.clear();
		} else if (qName.equals("vertex")) {
			// Pixels become metres, e.g. 32 pixels becomes 1.
			vertices.add(new Vector2(Float.parseFloat(attributes.getValue("x")) / pixelsPerMeter,
					Float.parseFloat(attributes.getValue("y")) / pixelsPerMeter));
		} else if (qName.equals("circle")) {
			// The radius stays in pixels; PhysicsBodyLoader scales it. The centre is not used.
			circles.add(new RadiusData(Float.parseFloat(attributes.getValue("r"))));
		}
	}

	@Override
	public void endElement(final String uri, final String localName, final String qName) {
		if (qName.equals("polygon")) {
			// Added when the polygon closes, with the vertices read since its start tag.
			polygons.add(new PolygonData(vertices));
		} else if (qName.equals("fixture")) {
			fixture.polygons = (PolygonData[]) polygons.toArray(new PolygonData[polygons.size()]);
			fixture.circles = (RadiusData[]) circles.toArray(new RadiusData[circles.size()]);
			fixtures.add(fixture);
		} else if (qName.equals("body")) {
			// fixtures is cleared at each body start, so each body gets only its own fixtures.
			body.fixtures = (FixtureData[]) fixtures.toArray(new FixtureData[fixtures.size()]);
			bodies.put(body.name, body);
		}
	}
}
