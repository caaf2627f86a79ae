/*
 * Carries out one ad command string. It splits the string on "|" with AdUtils.split and acts on
 * the verb in field 1 by starting an activity, opening a chooser or dialer, or showing a dialog.
 * handleCommand returns true only when a matching branch completes. An unknown verb, or any
 * exception raised inside the try, gives false, so BannerWebViewClient moves to the next queued
 * command or lets the page load.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solvomex.ADDisplay;

import java.net.URLDecoder;
import java.util.Vector;

public final class CommandHandler {
	private Context context;

	public CommandHandler(Context context) {
		this.context = context;
	}

	public boolean handleCommand(String command) {
		String kucmd;
		String param = "";
		
		Vector<String> vector;
		vector = AdUtils.split(command, "|");	
		kucmd = vector.elementAt(1);	
		Logger.debug("cmd", "vec=" + vector);
		Logger.debug("cmd", "kucmd=" + kucmd);		
		// param stays empty when there is no third field.
		if (vector.size() > 2) {
			param = vector.elementAt(2);
		}

		try {
			if (kucmd.equals("SHOW_CAD")) {
				// Field 3 becomes "path" and field 2 becomes "sec". A missing field 3 throws, is
				// caught, and yields false.
				Intent intent = new Intent(context, ADDisplay.class);
				intent.putExtra("path", vector.elementAt(3));
				intent.putExtra("sec", vector.elementAt(2));				
				context.startActivity(intent);
				return true;
			} else if (kucmd.equals("SHOW_KUAD")) {
				Intent intent = new Intent(context, ADDisplay.class);
				intent.putExtra("path", param);
				// SHOW_KUAD takes its path from field 2 and always passes "0" for sec.
				intent.putExtra("sec", "0");
				context.startActivity(intent);
				return true;
			} else if (kucmd.equals("LINK")) {
				Uri uri = Uri.parse(param);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
				return true;
			} else if (kucmd.equals("VIDEO")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(param), "video/*");
				context.startActivity(intent);
				return true;
			} else if (kucmd.equals("EMAIL")) {
				Intent email = new Intent(android.content.Intent.ACTION_SEND);
				email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {param});
				// Subject and body are optional and are added only when present and non-empty. The
				// one-argument URLDecoder.decode uses the platform default charset.
				if(vector.size()>3&&vector.elementAt(3).toString().length()>0){
					email.putExtra(android.content.Intent.EXTRA_SUBJECT,
							""+URLDecoder.decode("" + vector.elementAt(3)));
				}
				if(vector.size()>4&&vector.elementAt(4).toString().length()>0){
					String body = URLDecoder.decode("" + vector.elementAt(4)); 
					email.putExtra(Intent.EXTRA_TEXT,
							""+body);
					Logger.debug("web", "EXTRA_TEXT="+body);
				}
				email.setType("message/rfc822");
				context.startActivity(Intent.createChooser(email, "mail程式"));
				return true;
			} else if (kucmd.equals("TEL")) {
				Uri uri = Uri.parse("tel:" + param);
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				context.startActivity(intent);
				return true;				
			} else if (kucmd.equals("ALERT")) {
				// ALERT needs both fields 2 and 3. If either is missing, the exception is caught
				// and no dialog is shown.
				String title = URLDecoder.decode("" + vector.elementAt(2)); 
				String content = URLDecoder.decode("" + vector.elementAt(3)); 

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
		        builder.setTitle(title);
		        builder.setMessage(content);
		        builder.setPositiveButton("OK", new DismissListener(this));
		        builder.show();		
		        return true;
		    } else if (kucmd.equals("SMS")) {
		        // ACTION_SENDTO with an "smsto:" URI opens a message composer addressed to field
		        // 2. Field 3, if present, prefills the body.
		        Uri uri = Uri.parse("smsto:"+vector.elementAt(2));
		        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		        if(vector.size()>3){
		        	intent.putExtra("sms_body", URLDecoder.decode("" + vector.elementAt(3)));
		        }
		        context.startActivity(intent);
		        return true;
		
		    } 
			
		} catch (Exception e) {
			Logger.error("web", "cmd e:"+e);
		}
	    return false;
	}

}
