/*
 * Handles the server's check-in reply. On success it reports the request timings, clears the
 * in-progress flag, announces a newly created app, and records in preferences that this package
 * and key have checked in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

final class CheckInCallback implements AdListener2 {
    @Override
    public final void onSuccess(String response, Map timings) {
       // The timings map is tagged and queued before any other step, so timing is reported even if
       // a later step throws.
       timings.put("name", "check-in");
       NetworkUtils.enqueue(timings);
 
       // Clearing the flag lets a later initialize call start another check-in; it is cleared on
       // failure too.
       TapForTapCore.checkInStarted = false;
 
       // A reply starting with "created" means the server registered a new app.
       if (response.startsWith("created")) {
          String message = "Alright, we created your app! You can manage it at developer.tapfortap.com.";
          TapForTapCore.showAlertWithButton("New App", message, "Sweet!");
       }
 
       SharedPreferences sp = TapForTapCore.activity.getSharedPreferences("tapfortap", Context.MODE_PRIVATE);
       SharedPreferences.Editor editor = sp.edit();
       // initialize reads this key, so once it is true, production builds skip the check-in on
       // later launches. commit writes synchronously.
       editor.putBoolean(TapForTapCore.getInitializedKey(), true);
       editor.commit();
    }
 
    @Override
    public final void onFailure(String errorMessage) {
       // No preference is written on failure, so the next initialize call retries the check-in.
       TapForTapCore.checkInStarted = false;
    }
}
