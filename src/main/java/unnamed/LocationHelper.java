/*
 * Returns a best-effort device location. getLocation picks the best enabled provider, registers
 * this object for updates so that provider starts producing fixes, and returns the provider's last
 * cached fix. The first fix delivered to onLocationChanged only unregisters the listener; the new
 * Location is not kept.
 */
package unnamed;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationHelper implements LocationListener {
    private Context context;
    private LocationManager locationManager;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no provider is enabled or the provider has no cached fix. An empty
     * Criteria puts no limits on the choice, and the true flag restricts it to enabled providers.
     * The calling thread needs a Looper for requestLocationUpdates.
     */
    public final Location getLocation() {
        Location location = null;

        this.locationManager = ((LocationManager)this.context.getSystemService("location"));

        Criteria criteria = new Criteria();
        String provider = this.locationManager.getBestProvider(criteria, true);

        if (provider != null) {
            // Asks for updates at most every 1000 ms, with no minimum distance.
            this.locationManager.requestLocationUpdates(provider, 1000L, 0.0F, this);
            location = this.locationManager.getLastKnownLocation(provider);
        }

        return location;
    }

    public final void onLocationChanged(Location location) {
        // the banner reads its location once; the first fix ends the updates
        this.locationManager.removeUpdates(this);
    }

    public final void onProviderDisabled(String provider) {
        AdLog.debug("fet", "onProviderDisabled :"+provider);
    }

    public final void onProviderEnabled(String provider) {
        AdLog.debug("fet", "onProviderEnabled :"+provider);
    }

    public final void onStatusChanged(String provider, int status, Bundle extras) {
        AdLog.debug("fet", "onStatusChanged :"+provider);
    }
}
