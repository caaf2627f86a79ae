/*
 * Turns pipe-separated command strings from the ad page into native actions. Each string goes
 * through AdLog.split: field 0 picks the branch and the later fields are its arguments. Query
 * commands answer by loading a javascript:hodo.*CallBackHandler call into webView. The other
 * commands start intents, show dialogs or toasts, store settings in HodoAdConfig, or hand video
 * fields to VideoPool. The caller sets the public activity, bannerView and webView fields before
 * sending commands that use them; a null field makes that command throw, and parseCommand logs the
 * exception. Splash and video commands are skipped while HodoAdConfig.adActivityOpen or splashOpen
 * is set.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.alteto.ADActivity;
import com.alteto.BaseWebView;
import com.alteto.HodoADView;
import com.alteto.SplashaActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Vector;

public final class JsCommandParser
{
	/**
	 * Activity hosting the ad. closeAdView finishes it, while openAdView and openVideoAdView
	 * finish it only when its class is com.alteto.SplashaActivity. If it is null, those finish
	 * steps are skipped.
	 */
	public Activity activity;
	/**
	 * Banner the commands act on. BannerChange, disable and the splash and video commands read its
	 * visibility or flags without a null check.
	 */
	public HodoADView bannerView;
	/**
	 * Used for every intent, toast, dialog and system service; its display metrics supply the
	 * getDeviceSize answer.
	 */
	private Context context;
	/**
	 * Page that receives the callback javascript and the size, navigation, audio and pause
	 * commands. Only enable and disable check it for null.
	 */
	public BaseWebView webView;

	public JsCommandParser(Context context)
	{
		this.context = context;
	}

	/**
	 * Saves url as <external storage>/download/fileName and shows a toast before the download, on
	 * success and on failure. Any exception, including a refused name or a network error, is
	 * logged and reported by the failure toast instead of reaching parseCommand. The request and
	 * the copy run on the calling thread.
	 */
	private void downloadFile(String url, String fileName)
	{
		try
		{
			Toast.makeText(this.context, "下載中...", Toast.LENGTH_LONG).show();

			String path = Environment.getExternalStorageDirectory() + "/download/" + fileName;
			File file = new File(path);
			File downloadDir = new File(Environment.getExternalStorageDirectory() + "/download/");
			// Canonical paths resolve '..' and links, so a name like '../x.jpg' ends up outside
			// the download folder and is refused before any connection opens. The separator suffix
			// also refuses a path equal to the folder itself.
			if (!file.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator))
				throw new IOException("Invalid file name: " + fileName);

			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.setDoOutput(false);
			connection.connect();

			if (!file.exists())
				file.createNewFile();

			// An existing file with the same name is truncated and overwritten by this stream.
			try (FileOutputStream outputStream = new FileOutputStream(file);
					InputStream inputStream = connection.getInputStream())
			{
				byte[] buffer = new byte[1024];

				// Copies up to 1024 bytes per read until read returns -1 at end of stream; a zero
				// return also ends the loop.
				while(true)
				{
					int read = inputStream.read(buffer);
					if (read <= 0)
						break;
					outputStream.write(buffer, 0, read);
				}
			}
			Toast.makeText(this.context, "下載完成..\n路徑:/download/" + fileName, Toast.LENGTH_LONG).show();
		}
		catch (Exception e)
		{
			AdLog.debug("reAD", "download=" + e);
			Toast.makeText(this.context, "下載失敗...", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Dispatches one command string. Names are compared exactly and case-sensitively, and the
	 * first matching branch runs. The method returns true for handled, unknown and failed commands
	 * alike. A missing field makes elementAt throw, and a non-numeric size makes parseInt throw;
	 * both land in the catch at the end, and side effects the branch already made stay done.
	 */
	public final boolean parseCommand(String arg)
	{
		Vector vector = AdLog.split(arg, "|");
		String cmd=((String)vector.elementAt(0));

		try
		{
			if (cmd.equals("setBannerSize"))
			{
				// Example: 'setBannerSize|320|50' resizes the web view to 320 by 50.
				int bw = Integer.parseInt((String)vector.elementAt(1));
				int bh = Integer.parseInt((String)vector.elementAt(2));

				this.webView.setSize(bw, bh);

				return true;
			}
			
			// 回傳udid到js
			if (cmd.equals("getDeviceUDID"))
			{
				String url = "javascript:hodo.getDeviceUDIDCallBackHandler('" + AdLog.getUdid(this.context) + "');";
				this.webView.loadUrl(url);

				return true;
			}

			// 回傳屏幕大小到js
			if (cmd.equals("getDeviceSize"))
			{
				DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
				// Width and height in pixels are sent as one comma-joined string, for example
				// '1080,1920'.
				String url = "javascript:hodo.getDeviceSizeCallBackHandler('" + displayMetrics.widthPixels + "," + 
						displayMetrics.heightPixels + "');";
				
				this.webView.loadUrl(url);
				return true;
			}
			// 回傳MAC到js
			if (cmd.equals("getDeviceMacAddress"))
			{
				String url = "javascript:hodo.getDeviceMacAddressCallBackHandler('" + AdLog.getMacAddress(this.context) + "');";
				AdLog.debug("cmd", "url =" + url);
				this.webView.loadUrl(url);

				return true;
			}

			if (cmd.equals("openURL"))
			{
				// Field 1 is parsed as a URI and handed to whichever app handles ACTION_VIEW for
				// it, such as a browser for an http link.
				Uri url = Uri.parse((String)vector.elementAt(1));
				Intent i = new Intent("android.intent.action.VIEW",url);
				this.context.startActivity(i);

				return true;
			}
			if (cmd.equals("BannerChange"))
			{
				// Nothing happens for a hidden banner, so onShow fires only while the banner is on
				// screen.
				if (this.bannerView.getVisibility() == View.VISIBLE)
					this.bannerView.onShow();

				return true;
			}
			
            if (cmd.equals("enable"))
            {
                if (this.webView == null)
                {
                    AdLog.debug("cmd", "bannerView=null");

                    return true;
                }

                this.webView.resumeAd();
                return true;
            }
            
            if (cmd.equals("disable"))
            {
                if (this.webView == null)
                {
                    AdLog.debug("cmd", "bannerView=null");
                }
                else
                {
                    this.webView.pauseAd();
                }

                // noAd is set even when webView is null. A null bannerView throws here instead,
                // and the flag is not set.
                this.bannerView.noAd = true;
                AdLog.debug("cmd", "reactview.initIsDisable=" + this.bannerView.noAd);

                return true;
            }

            if (cmd.equals("openAdView"))
            {
                Intent i = new Intent(this.context, ADActivity.class);
                i.putExtra("path", (String)vector.elementAt(1));
                i.putExtra("type", "landingpage");
                this.context.startActivity(i);
                // After the landing page is launched, a splash activity that issued the command is
                // closed so the landing page replaces it. Other host activities stay open.
                if (this.activity != null)
                {
                    AdLog.debug("cmd", "ClassName=" + this.activity.getComponentName().getClassName());
                    if (this.activity.getComponentName().getClassName().equals("com.alteto.SplashaActivity"))
                    {
                    	this.activity.finish();
                    }
                }

                return true;
            }

            if (cmd.equals("vibrate"))
            {
                ((Vibrator)this.context.getSystemService("vibrator")).vibrate(1000L);
                return true;
            }

            if (cmd.equals("phone"))
            {
                Uri uri = Uri.parse("tel:" + vector.elementAt(1));
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent("android.intent.action.DIAL", uri);
                this.context.startActivity(intent);

                return true;
            }

            if (cmd.equals("sms"))
            {
                Uri uriSMSTO = Uri.parse("smsto:" + vector.elementAt(1));
                Intent i = new Intent("android.intent.action.SENDTO", uriSMSTO);

                // The body is optional and URL-decoded. 'sms|123|Hi%20there' fills the body with
                // 'Hi there', while 'sms|123' opens an empty message.
                if (vector.size() > 2) {
                    i.putExtra("sms_body", URLDecoder.decode("" + vector.elementAt(2)));
                }

                this.context.startActivity(i); 
                
                return true;
            }

            if (cmd.equals("alert"))
            {
                String title = (String)vector.elementAt(1);
                String message = (String)vector.elementAt(2);

                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DismissDialogListener(this));
                builder.show();
                
                return true;
            }

            if (cmd.equals("savePhoto"))
            {
                // Field 1 is the download URL and field 2 the file name inside the download
                // folder.
                downloadFile((String)vector.elementAt(1), (String)vector.elementAt(2));

                return true;
            }
            if (cmd.equals("email"))
            {
                Intent intent = new Intent("android.intent.action.SEND");
                String[] recipients = new String[1];
                recipients[0] = ((String)vector.elementAt(1));
                intent.putExtra("android.intent.extra.EMAIL", recipients);
                intent.setType("message/rfc822");
                // Subject and body are the optional URL-encoded fields 2 and 3.
                if (vector.size() > 2)
                {
                    intent.putExtra("android.intent.extra.SUBJECT", URLDecoder.decode("" + vector.elementAt(2)));
                }
                if (vector.size() > 3)
                {
                    intent.putExtra("android.intent.extra.TEXT", URLDecoder.decode("" + vector.elementAt(3)));
                }

                this.context.startActivity(Intent.createChooser(intent, "選擇mail程式:"));

                return true;
            }
            
            if (cmd.equals("closeAdView"))
            {
                // With no host activity set, the command does nothing.
                if (this.activity != null){
                	this.activity.finish();
                }

                return true;
            }
            if (cmd.equals("goForward"))
            {
                this.webView.goForward();

                return true;
            }

            if (cmd.equals("goBack"))
            {
                this.webView.goBack();

                return true;
            }
            
            if (cmd.equals("openSplashAdView"))
            {
                AdLog.warn("cmd", "openSplashAdView=0");

                // Opens the splash ad only when the banner is visible, no ADActivity is open and
                // no splash is open. Example: 'openSplashAdView|page|0|0|320|480|true' passes page
                // as path, '0' and '0' as string extras x and y, 320 and 480 as int extras, and
                // 'true' as isBackgroundClear.
                if (this.bannerView.getVisibility() != View.VISIBLE)
                {
                    AdLog.warn("cmd", "View!=VISIBLE dont openSplashAdView");
                }
                else if (HodoAdConfig.adActivityOpen)
                {
                    AdLog.debug("cmd", "isAdActivity=true dont openVideoDoubleBanner");
                }
                else
                {
                    AdLog.warn("cmd", "openSplashAdView");

                    if (!HodoAdConfig.splashOpen)
                    {
                        // splashOpen is set before the fields are read, so it stays set even when
                        // a later field is missing or non-numeric and no activity starts.
                        HodoAdConfig.splashOpen = true;
                        String posX = (String)vector.elementAt(2);
                        String posY = (String)vector.elementAt(3);
                        int width = Integer.parseInt((String)vector.elementAt(4));
                        int height = Integer.parseInt((String)vector.elementAt(5));
                        String clear = (String)vector.elementAt(6);

                        AdLog.debug("cmd", "url=" + vector.elementAt(1));
                        AdLog.debug("cmd", "x=" + posX);
                        AdLog.debug("cmd", "y=" + posY);
                        AdLog.debug("cmd", "width=" + width);
                        AdLog.debug("cmd", "height=" + height);
                        AdLog.debug("cmd", "isBackgroundClear=" + clear);

                        Intent intent = new Intent(this.context, SplashaActivity.class);
                        intent.putExtra("path", (String)vector.elementAt(1));
                        intent.putExtra("x", posX);
                        intent.putExtra("y", posY);
                        intent.putExtra("width", width);
                        intent.putExtra("height", height);
                        intent.putExtra("isBackgroundClear", clear);
                        intent.putExtra("type", "banner");
                        HodoAdConfig.adView = this.bannerView;
                        this.context.startActivity(intent);
                    }
                    else
                    {
                        AdLog.debug("cmd", "isSplasha=true");
                    }
                }

                return true;
            }
            if (cmd.equals("closeSplashAdView"))
            {
                // Works through the static instance, so it closes the splash even when this parser
                // belongs to another activity. With no splash open it does nothing.
                if (SplashaActivity.instance != null){
                	SplashaActivity.instance.finish();
                }

                return true;
            }
            if (cmd.equals("playAudio"))
            {
                String audioUrl = (String)vector.elementAt(1);
                this.webView.playSound(audioUrl);

                return true;
            }
            if (cmd.equals("pauseAudio"))
            {
                this.webView.pauseSound();

                return true;
            }
            if (cmd.equals("resumeAudio"))
            {
                this.webView.startSound();

                return true;
            }
            if (cmd.equals("setVid"))
            {
                String vid = (String)vector.elementAt(1);
                AdLog.debug("cmd", "cmdVector.elementAt(0); =" + vector.elementAt(0));
                AdLog.debug("cmd", "cmdVector.elementAt(1); =" + vector.elementAt(1));
                // The value stays in HodoAdConfig.vid, where getVid later returns it to the page,
                // and saveParameters is called after it.
                HodoAdConfig.vid = vid;
                HodoAdConfig.saveParameters(this.context);
                AdLog.debug("cmd", "setVid =" + vid);

                return true;
            }
            if (cmd.equals("getVid"))
            {
                String url = "javascript:hodo.getVidCallBackHandler('" + HodoAdConfig.vid + "');";
                AdLog.debug("cmd", "url =" + url);
                this.webView.loadUrl(url);

                return true;
            }
            
            if (cmd.equals("isHasApp"))
            {
                String app="";
                // Builds one Y or N per package field, joined by commas with no trailing comma.
                // 'isHasApp|a|b' gives 'Y,N' when only a is installed; with no package fields the
                // answer is an empty string.
                for (int i=1; i<vector.size(); i++) { 
                    if(AdLog.isAppInstalled(this.context, (String)vector.elementAt(i))){
                        app=app+"Y";
                    }else{
                        app=app+"N";
                    }

                    if(i==vector.size()-1){
                        // 最後一個不用","
                    }else{
                        app=app+",";
                    }
                }

                AdLog.debug("cmd", "result="+app);
                
                String url = "javascript:hodo.isHasAppCallBackHandler('" + app + "');";
                this.webView.loadUrl(url);

                return true;
            }
            
            if (cmd.equals("changeUrl"))
            {
                // Replaces HodoAdConfig.xmlUrl and calls saveParameters; nothing is reloaded here.
                HodoAdConfig.xmlUrl = (String)vector.elementAt(1);
                AdLog.debug("cmd", "xmlUrl="+HodoAdConfig.xmlUrl);

                HodoAdConfig.saveParameters(this.context);
                
                return true;
            }
            
            if (cmd.equals("setBannerType"))
            {
                // If the web view call throws, lastBannerType keeps its old value. Otherwise field
                // 1 becomes the type that DoubleVideoClickListener sends with click data.
                this.webView.setBannerType((String)vector.elementAt(1), (String)vector.elementAt(2));
                HodoAdConfig.lastBannerType=(String)vector.elementAt(1);
                
                return true;
            }
            if (cmd.equals("openVideoDoubleBanner"))
            {
                AdLog.debug("cmd1", "openVideoDoubleBanner");
                // Uses the same visible-banner, no-ADActivity and no-splash conditions as
                // openSplashAdView. Instead of launching an activity, it stores the fields in
                // VideoPool and starts preparing the video; DoubleVideoPreparedListener launches
                // SplashaActivity once the video is ready.
                if (this.bannerView.getVisibility() != View.VISIBLE)
                {
                    AdLog.warn("cmd", "View=VISIBLE dont openVideoDoubleBanner");
                }                
                else if (HodoAdConfig.adActivityOpen)
                {
                    AdLog.warn("cmd", "isAdActivity=true dont openVideoDoubleBanner");
                }
                else
                {
                    if (!HodoAdConfig.splashOpen)
                    {
                        HodoAdConfig.splashOpen = true;
                        // Fields: 1 is the video URL, 2 and 3 the position strings, 4 and 5 the
                        // integer size, and 6 the landing page opened when the playing video is
                        // clicked.
                        VideoPool.videoUrl = (String)vector.elementAt(1);
                        VideoPool.posX = (String)vector.elementAt(2);
                        VideoPool.posY = (String)vector.elementAt(3);
                        VideoPool.width = Integer.parseInt((String)vector.elementAt(4));
                        VideoPool.height = Integer.parseInt((String)vector.elementAt(5));
                        VideoPool.landingPage = (String)vector.elementAt(6);

                        VideoPool.startDoubleVideo(this.context, this.bannerView);
                        HodoAdConfig.adView = this.bannerView;
                    }
                }
                return true;
            }
			if (cmd.equals("openVideoBanner"))
			{
				// Only field 1 (video URL) and field 2 (landing page) are used. Preparation starts
				// only for a visible banner, and visibility is checked again when the video is
				// ready.
				if (this.bannerView.getVisibility() == View.VISIBLE) {
					
					VideoPool.videoUrl = (String)vector.elementAt(1);
					VideoPool.landingPage = (String)vector.elementAt(2);
					
					AdLog.debug("cmd", "bannerUrl ="+VideoPool.videoUrl);
					AdLog.debug("cmd", "landingPage ="+VideoPool.landingPage);
					
					VideoPool.startBannerVideo(this.bannerView);
				}
				return true;
			}
            if (cmd.equals("openVideoAdView"))
            {
                // Works like openAdView but with type 'video'. DoubleVideoClickListener sends it
                // with VideoPool.landingPage from inside the splash, which is then closed.
                Intent intent = new Intent(this.context, ADActivity.class);
                intent.putExtra("path", (String)vector.elementAt(1));
                intent.putExtra("type", "video");
                this.context.startActivity(intent);
                if (this.activity != null)
                {
                    AdLog.debug("cmd", "ClassName=" + this.activity.getComponentName().getClassName());
                    if (this.activity.getComponentName().getClassName().equals("com.alteto.SplashaActivity"))
                    {
                    	this.activity.finish();
                    }
                }
                return true;
            }

		}
		catch (Exception e)
		{
			AdLog.debug("cmd", "parserCmd=" + e);
		}

		return true;
	}

}
