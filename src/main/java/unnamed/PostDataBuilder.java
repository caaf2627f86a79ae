package unnamed;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.util.Xml;

import com.alteto.HodoADView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

/**
 * Asks the ad server (HodoAdConfig.xmlUrl) for the settings, keeps them in HodoAdConfig, hands the
 * commands they carry to InitHandler and starts the first banner; builds the banner post data.
 */
public final class PostDataBuilder extends Thread
{
	private final Context context;
	private final String bannerName;
	private HodoADView view;
	private InitHandler handler;
	private String location = "";
	private volatile String postString = "";
	Vector commands = new Vector();

	public PostDataBuilder(Context context, String bannerName, HodoADView view)
	{
		this.context = context;
		this.bannerName = bannerName;
		this.view = view;
		try
		{
			Location loc = new LocationHelper(context).getLocation();
			if (loc != null)
				location = loc.getLatitude() + "," + loc.getLongitude();
		}
		catch (Exception e)
		{
			AdLog.warn("init", "location e=" + e);
		}
	}

	public final void attach(HodoADView view)
	{
		this.view = view;
		HodoADView.setupBanners(view);
		HodoADView.getBannerView1(view).setPostData(this);
		HodoADView.getBannerView2(view).setPostData(this);
		handler = new InitHandler(new ConfigHolder(this, HodoADView.getBannerView1(view).controller));
	}

	public final void request()
	{
		start();
	}

	public final void prepare()
	{
		postString = "name=" + Uri.encode(bannerName) + "&did=" + Uri.encode(AdLog.getDeviceId(context))
				+ "&vid=" + Uri.encode(HodoAdConfig.vid) + "&w=" + HodoAdConfig.bannerWidth + "&h=" + HodoAdConfig.bannerHeight
				+ "&loc=" + location + "&test=" + (HodoAdConfig.testDevice ? 1 : 0);
	}

	public final String getPostString()
	{
		return postString;
	}

	public final void run()
	{
		try
		{
			prepare();
			HttpURLConnection connection = (HttpURLConnection) new URL(HodoAdConfig.xmlUrl + "?" + postString).openConnection();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(connection.getInputStream(), "UTF-8");
			String tag = "";
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				if (event == XmlPullParser.START_TAG)
					tag = parser.getName();
				else if (event == XmlPullParser.END_TAG)
					tag = "";
				else if (event == XmlPullParser.TEXT)
					setParameter(tag, parser.getText().trim());
			}
			HodoAdConfig.saveParameters(context);
			handler.sendEmptyMessage(0);
			HodoADView.setShowingType(view, 2);
			view.onShow();
		}
		catch (Exception e)
		{
			AdLog.warn("init", "request e=" + e);
			view.showError("no settings");
		}
	}

	private void setParameter(String tag, String value)
	{
		if (tag.equals("bannerUrl"))
			HodoAdConfig.bannerUrl = value;
		else if (tag.equals("clickUrl"))
			HodoAdConfig.clickUrl = value;
		else if (tag.equals("MAX_TIME"))
			HodoAdConfig.maxTime = Integer.parseInt(value);
		else if (tag.equals("MAX_REQUEST_NUM"))
			HodoAdConfig.maxRequestNum = Integer.parseInt(value);
		else if (tag.equals("REGET_TIME"))
			HodoAdConfig.regetTime = Integer.parseInt(value);
		else if (tag.equals("exe"))
			commands.addElement(value);
	}
}
