/*
 * Stand-in for the Hodo ad server (an ad service, not rebuilt) that HodoAdConfig.xmlUrl names:
 * answers the settings request with settings made from it (banner and click addresses on the host
 * asked, the request limits, a visitor id for a device that has none), serves a banner page for
 * each banner post (a new ad id each time, its click and timer calls going to hodoscheme URLs),
 * a landing page for other GETs, and takes click reports. Listens on a loopback address only.
 * Run alone: java -cp target/classes hodoserver.HodoAdServer [port, default 80]
 */
package hodoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HodoAdServer {
	private static final String SCHEME = "hodoscheme://hodo.hodoemobile.com/";
	/** The bodies of the click reports received, oldest first. */
	public static final List<String> clicks = new CopyOnWriteArrayList<>();
	/** The bodies of the banner posts received, oldest first. */
	public static final List<String> bannerPosts = new CopyOnWriteArrayList<>();
	private static HttpServer server;

	public static synchronized void start(int port) throws IOException {
		if (server != null) {
			return;
		}
		// The loopback address the ad server's host is pointed at (src/test/resources/hosts).
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("hodosdk.hodomobile.com"), port), 0);
		server.createContext("/", HodoAdServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
		}
		server = null;
		clicks.clear();
		bannerPosts.clear();
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("Hodo ad server stand-in on " + server.getAddress());
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = params(exchange.getRequestURI().getRawQuery() + "&" + body);
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + path.substring(0, path.lastIndexOf('/') + 1);
		String name = params.getOrDefault("name", "");
		String type = "text/html";
		String answer;
		if (path.endsWith("sendXml.php")) {
			type = "text/xml";
			answer = "<hodo>\n<bannerUrl>" + base + "banner.php?name=" + URLEncoder.encode(name, StandardCharsets.UTF_8)
					+ "</bannerUrl>\n<clickUrl>" + base + "click.php</clickUrl>\n<MAX_TIME>80</MAX_TIME>\n"
					+ "<MAX_REQUEST_NUM>20</MAX_REQUEST_NUM>\n<REGET_TIME>600</REGET_TIME>\n"
					+ (params.getOrDefault("vid", "").isEmpty()
							? "<exe>setVid|v" + Integer.toHexString(params.getOrDefault("did", "").hashCode()) + "</exe>\n" : "")
					+ "</hodo>\n";
		} else if (path.endsWith("click.php")) {
			clicks.add(body);
			answer = "ok";
		} else if (exchange.getRequestMethod().equals("POST")) {
			bannerPosts.add(body);
			String adId = name + "-" + bannerPosts.size();
			answer = "<html><body style='margin:0'><a href=\"" + SCHEME + "openAdView|" + base + "landing.php?ad=" + adId
					+ "\">" + name + " ad " + adId + "</a><script>var bannerChangeTime=30000,timer;"
					+ "function hodoCall(c){location.href='" + SCHEME + "'+c}"
					+ "var hodo={startTimer:function(t){timer=setTimeout(function(){hodoCall('BannerChange')},t)},"
					+ "pauseTime:function(){clearTimeout(timer)},resumeTime:function(){hodo.startTimer(bannerChangeTime)}};"
					+ "hodoCall('setBannerType|" + adId + "|1')</script></body></html>";
		} else {
			answer = "<html><body>Landing page of ad " + params.getOrDefault("ad", "") + "</body></html>";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> params(String query) {
		Map<String, String> params = new HashMap<>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
