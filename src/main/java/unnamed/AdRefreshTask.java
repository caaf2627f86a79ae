/*
 * TimerTask that, each time it fires, has the ad view request a new ad using the API key stored in
 * TapForTapCore.
 */
package unnamed;

import com.tapfortap.AdView;

import java.util.TimerTask;

public final class AdRefreshTask extends TimerTask {
    private AdView adView;

    private AdRefreshTask(AdView adView) {
        this.adView = adView;
    }

    /**
     * The byte argument is never read; this public constructor only forwards to the private one.
     */
    public AdRefreshTask(AdView adView, byte unused) {
        this(adView);
    }

    @Override
    public final void run() {
        AdView.requestAd(this.adView, TapForTapCore.getApiKey());
    }
}
