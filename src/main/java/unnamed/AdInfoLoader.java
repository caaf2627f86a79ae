package unnamed;

import com.solvomex.KuBanner;

import java.net.URLEncoder;
import java.util.Date;

/**
 * Off the UI thread: registers the banner when it has no server yet, then makes the banner
 * address on the server it was given, keeps it as the cached ad and has the banner load it.
 */
public final class AdInfoLoader extends Thread {
	private KuBanner banner;

	public AdInfoLoader(KuBanner banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		try {
			// Registers only when no server is known yet; the address is read again afterwards.
			if (KuBanner.getServerUrl(banner).equals("")) {
				KuBanner.register(banner);
			}
			String server = KuBanner.getServerUrl(banner);
			// Registration may still leave no server; the banner is then told no ad is available.
			if (server == null || server.equals("")) {
				KuBanner.reportAdUnavailable(banner, "register failed");
				return;
			}
			LocationFetcher location = KuBanner.getLocationFetcher(banner);
			// Only the device model is URL-encoded; the other values go in as they are.
			String url = server + "?uuid=" + KuBanner.getUuid(banner) + "&apid=" + KuBanner.getApid(banner)
					+ "&os=" + KuBanner.getOs(banner) + "&did=" + KuBanner.getDid(banner)
					+ "&sdk=" + KuBanner.getSdkVersion(banner) + "&osv=" + KuBanner.getOsVersion(banner)
					+ "&mod=" + URLEncoder.encode(KuBanner.getDeviceModel(banner), "UTF-8")
					+ "&lat=" + location.latitude + "&lng=" + location.longitude;
			KuBanner.setBannerUrl(banner, url);
			AdSessionState.requestUrl = url;
			AdSessionState.lastFetchTime = new Date().getTime();
			KuBanner.displayBanner(banner);
		} catch (Exception e) {
			// Any failure, whether network or encoding, ends as an unavailable ad carrying the
			// exception's text.
			KuBanner.reportAdUnavailable(banner, "" + e);
		}
	}
}
