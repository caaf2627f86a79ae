package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Registers with the Ku server at the given address and reads its reply, a JSON object with
 * did, server_url, retry and askCrazyAdUrl. A failed registration leaves the empty values.
 */
public final class RegisterConfigLoader {
	public String did = "";
	public String serverUrl = "";
	public int retry = 10;
	public String crazyAdUrl = "";

	public RegisterConfigLoader(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			JSONObject reply = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			in.close();
			did = reply.optString("did", "");
			serverUrl = reply.optString("server_url", "");
			retry = reply.optInt("retry", 10);
			crazyAdUrl = reply.optString("askCrazyAdUrl", "");
		} catch (Exception e) {
			Logger.error("register", "register e:" + e);
		}
	}
}
