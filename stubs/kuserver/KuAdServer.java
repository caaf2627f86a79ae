// Stand-in for the Ku ad SDK's registration and banner servers (KuBanner.registerUrl and the
// server_url its registration returns). Not the real service: it answers the registration with
// values made from the request, points server_url at itself and serves a banner page for any app.
// Listens on the loopback address that src/test/resources/hosts gives its host name.
package kuserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class KuAdServer {
	/** KuBanner.registerUrl. */
	public static final String REGISTER_URL = "http://register.example/Register/register.php";

	private final HttpServer server;

	/** Serves the registration at the path of the given address, on its port (80 when none). */
	public KuAdServer(String registerUrl) throws IOException, InterruptedException {
		URI uri = URI.create(registerUrl);
		// The loopback address the registration host is pointed at (src/test/resources/hosts).
		InetSocketAddress at = new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort() < 0 ? 80 : uri.getPort());
		HttpServer bound = null;
		// Other builds on this machine may hold the port for a while: wait for it, at most 20 s.
		for (int i = 0; bound == null; i++) {
			try {
				bound = HttpServer.create(at, 0);
			} catch (BindException e) {
				if (i == 100) throw e;
				Thread.sleep(200);
			}
		}
		server = bound;
		server.createContext(uri.getPath(), this::register);
		server.createContext("/banner", this::banner);
		server.createContext("/ad", this::ad);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** Registration: keeps the device's did or makes one from its uuid and app id. */
	private void register(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String did = q.getOrDefault("did", "");
		if (did.isEmpty()) {
			did = "D" + Integer.toHexString((q.get("uuid") + "/" + q.get("apid")).hashCode());
		}
		String self = "http://" + ex.getRequestHeaders().getFirst("Host");
		send(ex, 200, "application/json", "{\"did\":\"" + json(did) + "\",\"server_url\":\"" + self
				+ "/banner\",\"retry\":3,\"askCrazyAdUrl\":\"" + self + "/ad?crazy=1&apid="
				+ json(enc(q.getOrDefault("apid", ""))) + "\"}");
	}

	/** The banner address: sends the WebView on to the app's ad page, reporting |ENABLE|. */
	private void banner(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		if (q.getOrDefault("apid", "").isEmpty()) {
			send(ex, 404, "text/plain", "no app id");
			return;
		}
		ex.getResponseHeaders().set("Location", "/ad?apid=" + enc(q.get("apid")) + "#|ENABLE|");
		send(ex, 302, "text/plain", "");
	}

	/** The ad page: a tap opens the full-screen ad (ADDisplay) on this page, with the sensor. */
	private void ad(HttpExchange ex) throws IOException {
		String apid = query(ex).getOrDefault("apid", "");
		send(ex, 200, "text/html; charset=utf-8", "<html><body><a href=\"cmd://|SHOW_CAD|3|http://"
				+ ex.getRequestHeaders().getFirst("Host") + "/ad?full=1&amp;apid=" + enc(apid) + "\">Ad for " + html(apid)
				+ "</a><p id=\"s\"></p><script>function androidAccelerationEventHandler(x,y,z){"
				+ "document.getElementById('s').textContent=x+','+y+','+z;}"
				+ "if(window.sensor)sensor.start();</script></body></html>");
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static String json(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Runs the stand-in on its own: java -cp target/classes kuserver.KuAdServer [registerUrl]. */
	public static void main(String[] args) throws Exception {
		new KuAdServer(args.length > 0 ? args[0] : REGISTER_URL);
		System.out.println("Ku stand-in serving " + (args.length > 0 ? args[0] : REGISTER_URL));
	}
}
