/*
 * Stand-in for the Tap for Tap ad server (api.tapfortap.com; an ad service, not rebuilt). Answers
 * the SDK's posts to /v2/<request> in the line format RequestTask reads ("ok", payload lines,
 * "assets <version> <query>"; or "fail", "reason=...") with values made from the request:
 * check-in (a key's first check-in is "created", then the wall and app pages as assets),
 * ad/app-wall (the wall's json), ad/banner (one ad a line with its image_url), tap/<id> (kept in
 * taps) and impressions; and serves /v2/image/<w>x<h>.png. It listens on 127.0.0.1:443 (src/test/resources/hosts
 * points the host here) over HTTPS with a key pair keytool makes at start; start() makes this JVM
 * trust its certificate (javax.net.ssl.trustStore, the default SSLContext and HttpsURLConnection).
 */
package tapfortapserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class TapForTapServer {
	private static final String HOST = "api.tapfortap.com";
	private static final char[] PASS = "tapfortap".toCharArray();
	private static final int ASSET_VERSION = 1;
	private static final Set<String> checkedIn = ConcurrentHashMap.newKeySet();
	private static int impressions;
	/** The impression ids of the taps reported (tap/<id>), oldest first. */
	public static final List<String> taps = new CopyOnWriteArrayList<>();

	private TapForTapServer() {
	}

	/** Starts the server once a JVM (later calls, from any class loader, find it running). */
	public static synchronized void start() throws Exception {
		if (System.getProperty("tapfortap.server") != null) {
			return;
		}
		File dir = new File(System.getProperty("java.io.tmpdir"), "tapfortap-server");
		File keys = new File(dir, "server.p12");
		File trust = new File(dir, "trust.p12");
		dir.mkdirs();
		keys.delete();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASS), "-alias", "server",
				"-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST, "-validity", "2")
				.redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keys)) {
			keyStore.load(in, PASS);
		}
		KeyStore trustStore = KeyStore.getInstance("PKCS12");
		trustStore.load(null, null);
		trustStore.setCertificateEntry("server", keyStore.getCertificate("server"));
		try (OutputStream out = new FileOutputStream(trust)) {
			trustStore.store(out, PASS);
		}
		System.setProperty("javax.net.ssl.trustStore", trust.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		TrustManagerFactory trusted = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trusted.init(trustStore);
		SSLContext client = SSLContext.getInstance("TLS");
		client.init(null, trusted.getTrustManagers(), null);
		SSLContext.setDefault(client);
		HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());

		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, PASS);
		SSLContext serverContext = SSLContext.getInstance("TLS", "SunJSSE");
		serverContext.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
		server.createContext("/v2/", TapForTapServer::handle);
		server.start();
		System.setProperty("tapfortap.server", "127.0.0.1:443");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring("/v2/".length());
			if (path.startsWith("image/")) {
				image(exchange, path.substring("image/".length()));
				return;
			}
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			reply(exchange, 200, answer(path, form).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static String answer(String path, Map<String, String> form) throws IOException {
		String key = form.getOrDefault("api_key", "");
		String bundle = form.getOrDefault("bundle_id", "");
		if (!key.matches("[A-Za-z0-9]+")) {
			return "fail\nreason=" + enc("bad API key " + key) + "\n";
		}
		if (path.equals("check-in")) {
			int timings = 0;
			while (form.containsKey("request_times[" + timings + "][platform]")) {
				timings++;
			}
			String first = checkedIn.add(key + " " + bundle) ? "created " : "checked-in ";
			String assets = String.valueOf(ASSET_VERSION).equals(form.get("asset_version")) ? ""
					: "assets " + ASSET_VERSION + " app-wall=" + enc(page("More apps for " + bundle))
							+ "&app=" + enc(page("An app for " + bundle)) + "\n";
			return "ok\n" + first + bundle + " (" + timings + " timings)\n" + assets;
		}
		String json = "{\"impression_id\":\"" + (++impressions) + "\",\"bundle_id\":\"" + bundle
				+ "\",\"country\":\"" + form.get("device[country]") + "\"}";
		if (path.equals("ad/app-wall")) {
			return "ok\njson=" + enc(json) + "\n";
		}
		if (path.equals("ad/banner")) {
			String size = "tablet".equals(form.get("device[class]")) ? "728x90" : "320x50";
			return "ok\nimage_url=" + enc("https://" + HOST + "/v2/image/" + size + ".png") + "&json=" + enc(json) + "\n";
		}
		if (path.startsWith("tap/")) {
			taps.add(path.substring("tap/".length()));
			return "ok\n";
		}
		if (path.equals("impressions")) {
			return "ok\n";
		}
		return "fail\nreason=" + enc("unknown request " + path) + "\n";
	}

	/** A page whose fill(ad, width, height) lists the ad with a link to its app page that reports the tap. */
	private static String page(String title) {
		return "<html><head><title>" + title + "</title><script>function fill(ad,w,h){document.body.innerHTML="
				+ "'<a href=\"tapfortap://pitch?impression_id='+encodeURIComponent(ad.impression_id)+'&json='"
				+ "+encodeURIComponent(JSON.stringify(ad))+'\">'+ad.bundle_id+'</a>';}"
				+ "</script></head><body></body></html>";
	}

	private static void image(HttpExchange exchange, String name) throws IOException {
		if (!name.matches("\\d{1,3}x\\d{1,3}\\.png")) {
			reply(exchange, 404, new byte[0]);
			return;
		}
		String[] size = name.replace(".png", "").split("x");
		BufferedImage image = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(new Color(name.hashCode()));
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		reply(exchange, 200, png.toByteArray());
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip") && body.length > 0) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
				gzip.write(body);
			}
			body = zipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
		exchange.getResponseBody().write(body);
	}

	private static String enc(String text) throws IOException {
		return URLEncoder.encode(text, "UTF-8");
	}
}
