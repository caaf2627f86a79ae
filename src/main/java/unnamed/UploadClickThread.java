package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import com.alteto.HodoADView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports a saved banner click to the server (HodoAdConfig.clickUrl) and marks it uploaded.
 */
public final class UploadClickThread extends Thread
{
	private final HodoADView view;
	private final long time;
	private final String adid;
	private final String type;
	private final SharedPreferences preferences;

	public UploadClickThread(HodoADView view, long time, String adid, String type, SharedPreferences preferences)
	{
		this.view = view;
		this.time = time;
		this.adid = adid;
		this.type = type;
		this.preferences = preferences;
	}

	public final void run()
	{
		try
		{
			// adid, device id and vid are URL-encoded. type and time go in as they are.
			String data = "adid=" + Uri.encode(adid) + "&type=" + type + "&time=" + time
					+ "&did=" + Uri.encode(AdLog.getDeviceId(HodoADView.getContext(view))) + "&vid=" + Uri.encode(HodoAdConfig.vid);
			HttpURLConnection connection = (HttpURLConnection) new URL(HodoAdConfig.clickUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(data.getBytes("UTF-8"));
			out.close();
			// Only a 200 reply sets isupload. Any other reply or an exception leaves it unset.
			if (connection.getResponseCode() == 200)
			{
				// commit writes synchronously, which is fine on this background thread.
				preferences.edit().putBoolean("isupload", true).commit();
				AdLog.debug("click", "click uploaded adid=" + adid);
			}
		}
		catch (Exception e)
		{
			AdLog.warn("click", "upload e=" + e);
		}
		// Cleared on every path, failures included, so code waiting on it sees the upload end.
		HodoAdConfig.uploadingClick = false;
	}
}
