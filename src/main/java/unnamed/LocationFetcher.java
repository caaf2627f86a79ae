package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The device's last known network location, sent with the banner request; empty when unknown. */
public final class LocationFetcher {
	public String latitude = "";
	public String longitude = "";

	public LocationFetcher(Context context) {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (loc != null) {
				latitude = "" + loc.getLatitude();
				longitude = "" + loc.getLongitude();
			}
		} catch (Exception e) {
			// without the location permission the platform refuses
			Logger.info("location", "e:" + e);
		}
	}
}
