/*
 * An app widget button that sends a broadcast back to this same provider, which then reboots the
 * device into download mode through MyProcess.doDownloadMode. onUpdate attaches the pending intent
 * to the button, and onReceive catches that action. The "show_dialog_confirm" preference decides
 * whether a confirmation dialog comes first or the work starts at once. Both paths show a progress
 * dialog through Utils and then run the reboot on a new thread, off the thread that delivers the
 * broadcast.
 */
package velvarel.quickreboot;

import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import velvarel.quickreboot.common.Utils;

public class WidgetRebootDownload extends AppWidgetProvider {
	/**
	 * Links the pending intent built in onUpdate to the branch in onReceive, so both must use this
	 * same value.
	 */
	public static final String APP_WIDGET_REBOOT_DOWNLOADMOD = "downloadMod";
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		// Any other action, such as the standard widget update broadcast, goes to the super call,
		// which dispatches to onUpdate.
		if (intent.getAction().equals(APP_WIDGET_REBOOT_DOWNLOADMOD)) {
			// A missing preference counts as true, so confirmation is shown until the user turns
			// it off.
			if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_dialog_confirm", true)){
	        
	        	final Dialog dialog = new Dialog(context);
	        	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	        	dialog.setContentView(R.layout.dialog_confirm);
	        
	        	//Set text
	        	TextView tvMessage = (TextView) dialog.findViewById(R.id.tvContent);
	        	// Message is the confirm prefix, then " Reboot ", then the download mode string,
	        	// then " ?".
	        	tvMessage.setText(context.getResources().getString(R.string.msg_dialog_confirm) + " Reboot " + context.getResources().getString(R.string.downloadmode) + " ?");
	            	        	
	        	//Set click OK
	        	TextView tvOK = (TextView)dialog.findViewById(R.id.btnYes);
	        	tvOK.setOnClickListener(new View.OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        		//Close dialog
	        		dialog.dismiss();
	        		Utils.showProgressDialog(context, context.getResources().getString(R.string.please_wait));
	        		// The progress dialog is shown first; the reboot call then runs on its own
	        		// thread so the calling thread stays free.
	        		new Thread(new Runnable(){
	        			
						public void run() {
							new MyProcess(context).doDownloadMode();
						}
					}).start();
	        	}
	        	});
	        
	        	//Set click Cancel
	        	TextView tvCancel = (TextView)dialog.findViewById(R.id.btnCancel);
	        	tvCancel.setOnClickListener(new View.OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        		dialog.dismiss();
	        	}
	        	});
	        
	        	// The context comes from the receiver, not an activity, so the window type is set
	        	// to a system alert before show.
	        	dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	        	dialog.show();
	        } else {
	        	Utils.showProgressDialog(context, context.getResources().getString(R.string.please_wait));
        		new Thread(new Runnable(){
        			
					public void run() {
						new MyProcess(context).doDownloadMode();
					}
				}).start();
	        }
		} else {
			// Keeps the default provider handling for enable, delete and update broadcasts.
			super.onReceive(context, intent);
		}
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_downloadmod);
		Intent intent = new Intent(context, WidgetRebootDownload.class);
		intent.setAction(APP_WIDGET_REBOOT_DOWNLOADMOD);
		// Request code 0 and no flags; the explicit component plus the action identify this
		// broadcast.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		views.setOnClickPendingIntent(R.id.btn_downloadmod, pendingIntent);
		// The same RemoteViews, and so the same click intent, is pushed to every id passed in.
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
