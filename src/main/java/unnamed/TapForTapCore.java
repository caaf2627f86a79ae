/*
 * Static entry point for the remote service client. initialize stores the activity and API key and
 * creates the shared cache. It then posts a check-in request to the UI thread when this package
 * and key have not checked in, or when the environment is not production. The other methods read
 * that shared static state. Dialogs go through AlertDialogRunner on the UI thread, and showApp and
 * showWall open TapForTapActivity with cached HTML. buildDeviceParams assembles the device fields
 * sent with requests and caches the values that do not change.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.tapfortap.TapForTapActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class TapForTapCore {

  private static String apiKey;

  /**
   * Set before a check-in is posted and cleared by CheckInCallback on success or failure, so
   * repeated initialize calls do not overlap check-ins.
   */
  static boolean checkInStarted;

  // Core things
  static Activity activity;

  // Information to report
  private static String androidId;
  private static String macAddress;
  private static String deviceClass;
  private static String resolution;
  private static String screenScale;

  @SuppressWarnings("unused")
  private static int requestCount = 0;

  // Targeting
  private static Gender gender = Gender.NONE;
  private static Location location = null;

  /**
   * Activity accessor.
   */
  static Activity getActivity() {
    return activity;
  }

  /**
   * Gets the telephony device ID.
   * 
   * @param a Activity to use for system services
   * @return Device ID, or "missing" if it could not be read
   */
  private static String getDeviceId(Activity a) {
    // Be sure to catch exceptions and return whatever.
    String id = "missing";
    // Any exception is swallowed, leaving the "missing" default.
    try {
      id = ((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    } catch (Exception e) {
    }
    return id;
  }

  private static String pendingUrl = null;

  static String buildUrl(String path) {
    String host;
    String portStr;

    // The default production environment yields https on port 443 with the /v2/ path prefix;
    // development uses plain http on port 4004.
    if (environment.equals("development")) {
      host = "dev.tapfortap.com";
      portStr = "4004";
    } else {
      host = "api.tapfortap.com";
      portStr = "443";
    }
    String scheme = portStr.equals("443") ? "https" : "http";

    return scheme + "://" + host + ":" + portStr + "/v2/" + path;
  }

  private static String environment = "production";
  public static boolean debugMode = false;

  static String getInitializedKey() {
    // Combines the package name, a fixed version marker and the API key, so a new key or a new
    // marker makes initialize check in again.
    return getPackageName() + "-initialized-2.1.0-" + apiKey;
  }

  static String getPackageName() {
    return activity.getApplicationContext().getPackageName();
  }

  /**
   * Initializes Tap for Tap with the app's API key and triggers a check-in
   * when one is needed.
   * 
   * @param activity An Activity tied to this app
   * @param apiKey The Tap For Tap API key associated with this app.
   */
  public static void initialize(Activity activity, String apiKey) {
    // Without an activity nothing is stored, not even the static activity, and no alert can be
    // shown.
    if (activity == null) {
      Log.e("com.tapfortap.TapForTap", "Cannot initialize without an activity.");
      return;
    }
    TapForTapCore.activity = activity;

    // Rejects a missing key, the placeholder text, and any key containing a dash, which is taken
    // as an old app ID. Each case alerts and returns before the key is stored.
    if ((apiKey == null) || (apiKey.equals("YOUR API KEY"))) {
      String message = "Cannot initialize without a Tap for Tap API key.";
      Log.e("com.tapfortap.TapForTap", message);
      showAlert("Error", message);
      return;
    } else if (apiKey.contains("-")) {
      String message =
          "Tap for Tap v2 switched from an app ID to an API key. "
              + "Please use your API key from http://tapfortap.com/account";
      Log.e("com.tapfortap.TapForTap", message);
      showAlert("Error", message);
      return;
    }

    TapForTapCore.apiKey = apiKey;

    // debugMode is true when the app's debuggable flag is set.
    debugMode = ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0);
    // The cache is created once and reused by later initialize calls.
    if (TapForTapCache.instance == null) {
      TapForTapCache.instance = new TapForTapCache(activity);
    }

    if (!checkInStarted) {
      SharedPreferences prefs = TapForTapCore.activity.getSharedPreferences("tapfortap", Context.MODE_PRIVATE);
      // Checks in when no success has been recorded for this key, and always outside production.
      if (!prefs.getBoolean(getInitializedKey(), false) || !TapForTapCore.environment.equals("production")) {
        // If we've not checked in this version, checked in for a different api
        // key, or are not in a production environment, then trigger a new check-in.
        checkInStarted = true;
        
        // checkInStarted was just set, so another initialize before the reply skips this block;
        // CheckInCallback clears it.
        ApiRequest request = new ApiRequest("check-in", new CheckInCallback());
        activity.runOnUiThread(new CheckInRunner(request));
      }
    }
  }

  static void showDialog(Activity a, String title, String message) {
    showDialogOnUi(a, title, message, "OK");
  }

  private static void showDialogOnUi(
      final Activity a, final String title, final String message, final String buttonText) {
    // runOnUiThread runs the dialog at once when already on the UI thread, and otherwise queues
    // it.
    a.runOnUiThread(new AlertDialogRunner(a, title, message, buttonText));
  }

  public static void showApp(Context context, String clickId) {
    launchWebView(context, "app", clickId);
  }

  private static void launchWebView(Context a, String name, String clickId) {
    TapForTapCache cache = TapForTapCache.getInstance();
    // With no cache, nothing is launched.
    if (cache == null) {
      return;
    }

    Intent intent = new Intent(a, TapForTapActivity.class);
    intent.putExtra("helper-class", WebActionHelper.class.getName());

    String html = null;
    // HTML comes from the in-memory assets map, or else from the tft-<name> file in the cache
    // directory, which is then kept in the map. If neither exists, the activity gets null HTML.
    if (cache.assets.containsKey(name)) {
      html = (String) cache.assets.get(name);
    } else if (new File(cache.activity.getCacheDir(), "tft-" + name).exists()) {
      html = cache.readValue(name);
      cache.assets.put(name, html);
    }

    intent.putExtra("html", html);
    // The click ID is passed under the json extra.
    intent.putExtra("json", clickId);
    a.startActivity(intent);
  }

  private static void showAlert(String title, String message) {
    showDialogOnUi(activity, title, message, "OK");
  }

  static void showAlertWithButton(String title, String message, String buttonText) {
    showDialogOnUi(activity, title, message, buttonText);
  }

  private static String getMacAddress(Activity a) {
    // The MAC address is read once. An exception stores an empty string, which is then kept for
    // later calls.
    if (macAddress == null) {
      try {
        WifiManager manager = (WifiManager) a.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        macAddress = info.getMacAddress();
      } catch (Exception e) {
        macAddress = "";
      }
    }
    return macAddress;
  }

  static List buildDeviceParams() {
    Activity a = activity;
    Locale locale = Locale.getDefault();

    List<NameValuePair> params = new ArrayList<NameValuePair>();

    String value = "";

    // The device ID prefers the secure Android ID and falls back to the telephony ID; the result
    // is kept for later calls.
    if (androidId == null) {
      androidId = Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID);
      if (androidId == null) {
        androidId = getDeviceId(a);
      }
    }
    value = androidId;
    params.add(new BasicNameValuePair("device[id]", value));

    value = getMacAddress(a);
    params.add(new BasicNameValuePair("device[mac_address]", value));

    value = android.os.Build.MODEL;
    params.add(new BasicNameValuePair("device[model]", value));

    value = "Android";
    params.add(new BasicNameValuePair("device[system]", value));

    value = android.os.Build.VERSION.RELEASE;
    params.add(new BasicNameValuePair("device[version]", value));

    // The class is tablet only for a large or xlarge screen layout on Honeycomb or later;
    // otherwise it is phone.
    if (deviceClass == null) {
      int screenSize = a.getResources().getConfiguration().screenLayout;
      boolean isLargeScreen =
          ((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
              || ((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
      boolean isHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
      if (isLargeScreen && isHoneycomb) {
        deviceClass = "tablet";
      } else {
        deviceClass = "phone";
      }
    }
    value = deviceClass;
    params.add(new BasicNameValuePair("device[class]", value));

    if (resolution == null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      a.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      // E.g. 720 pixels wide and 1280 high gives 720x1280.
      resolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }
    value = resolution;
    params.add(new BasicNameValuePair("device[resolution]", value));

    if (screenScale == null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      a.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      // Density is formatted to two decimals, e.g. 1.5 becomes 1.50.
      screenScale = String.format("%1.2f", displayMetrics.density);
    }
    value = screenScale;
    params.add(new BasicNameValuePair("device[screen_scale]", value));

    value = locale.getCountry();
    params.add(new BasicNameValuePair("device[country]", value));

    value = locale.getLanguage();
    params.add(new BasicNameValuePair("device[language]", value));

    // The raw offset in milliseconds is converted to minutes, e.g. +5:30 is 19800000 ms, giving
    // 330. Daylight saving is not part of the raw offset.
    int offsetMinutes = TimeZone.getDefault().getRawOffset() / (60 * 1000);
    value = "" + offsetMinutes;
    params.add(new BasicNameValuePair("device[timezone]", value));

    // Year of birth, location and user account ID are always sent empty; gender is m, f, or empty
    // for NONE.
    value = "";
    params.add(new BasicNameValuePair("device[year_of_birth]", value));

    value = "";
    if (gender == Gender.MALE) {
      value = "m";
    } else if (gender == Gender.FEMALE) {
      value = "f";
    }
    params.add(new BasicNameValuePair("device[gender]", value));

    value = "";
    params.add(new BasicNameValuePair("device[location]", value));

    value = "";
    params.add(new BasicNameValuePair("device[user_account_id]", value));

    return params;
  }

  /**
   * showWall will launch a Tap for Tap wall.
   */
  public static void showWall(Context a, String clickId) {
    launchWebView(a, "app-wall", clickId);
  }

  static String getApiKey() {
    return apiKey;
  }
}
