/*
 * Stands in for the game's server at gamehost.example (not rebuilt, a plain stand-in): it keeps
 * the scores uploaded to port 4040 ("account!nickname!score!time", read with readUTF and answered
 * with writeUTF) and serves the score and time pages RankScene reads over HTTP on port 80
 * (/game/whyConfirm/score.html and time.html: "nickname!value#..." highest first). Entries are
 * kept in memory. Listens on 127.0.0.1 only.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GameServer {
	/** RankScene shows at most this many rows. */
	static final int ROWS = 60;
	private final List<String[]> entries = new ArrayList<>();
	private ServerSocket uploads;
	private HttpServer pages;

	public GameServer start(int httpPort, int uploadPort) throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		uploads = new ServerSocket(uploadPort, 50, loopback);
		try {
			pages = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		} catch (IOException e) {
			uploads.close();
			throw e;
		}
		pages.createContext("/game/whyConfirm/score.html", exchange -> page(exchange, 2));
		pages.createContext("/game/whyConfirm/time.html", exchange -> page(exchange, 3));
		pages.start();
		Thread accepter = new Thread(this::accept, "GameServer uploads");
		accepter.setDaemon(true);
		accepter.start();
		return this;
	}

	public void stop() throws IOException {
		pages.stop(0);
		uploads.close();
	}

	/** Keeps one upload; the answer is "ok", or "e2" for a message not in the upload format. */
	public String store(String upload) {
		String[] entry = upload.split("!", -1);
		if (entry.length != 4 || !entry[2].matches("-?\\d+") || !entry[3].matches("-?\\d+")) {
			return "e2";
		}
		synchronized (entries) {
			entries.add(entry);
		}
		return "ok";
	}

	private void accept() {
		while (!uploads.isClosed()) {
			try (Socket client = uploads.accept()) {
				client.setSoTimeout(10000);
				String answer = store(new DataInputStream(client.getInputStream()).readUTF());
				DataOutputStream out = new DataOutputStream(client.getOutputStream());
				out.writeUTF(answer);
				out.flush();
			} catch (IOException e) {
				// Closed, or a client that went away: the next one is served.
			}
		}
	}

	/** The entries highest first by the given field (2 score, 3 time) as "nickname!value#...". */
	private void page(HttpExchange exchange, int field) throws IOException {
		StringBuilder page = new StringBuilder();
		synchronized (entries) {
			List<String[]> sorted = new ArrayList<>(entries);
			sorted.sort(Comparator.comparingLong((String[] entry) -> Long.parseLong(entry[field])).reversed());
			for (String[] entry : sorted.subList(0, Math.min(ROWS, sorted.size()))) {
				page.append(entry[1]).append('!').append(entry[field]).append('#');
			}
		}
		byte[] body = page.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Runs the stand-in on ports 80 and 4040 (port 80 needs root) until the process is stopped. */
	public static void main(String[] args) throws IOException {
		new GameServer().start(80, 4040);
		System.out.println("game server stand-in on 127.0.0.1:80 (score and time pages) and :4040 (uploads)");
	}
}
