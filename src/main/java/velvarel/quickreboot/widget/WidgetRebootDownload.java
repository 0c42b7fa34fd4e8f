/*
 * Widget provider for restarting into download mode. Its button, btn_downloadmod in
 * widget_downloadmod, fires a broadcast to this class with APP_WIDGET_REBOOT_DOWNLOADMOD.
 * onReceive then consults SHOW_DIALOG_CONFIRM_CLICK_WIDGET and either hands
 * Utils.Action.REBOOT_DOWNLOAD_MOD to Utils.showDialogConfirm or shows a progress dialog before
 * calling MyProcess.doDownloadMode on a background thread.
 */
package velvarel.quickreboot.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.niw.utility.SharedPreference;

import velvarel.quickreboot.MyProcess;
import velvarel.quickreboot.R;
import velvarel.quickreboot.common.Utils;

public class WidgetRebootDownload extends AppWidgetProvider {

	public static final String APP_WIDGET_REBOOT_DOWNLOADMOD = "downloadMod";

	@Override   
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(APP_WIDGET_REBOOT_DOWNLOADMOD)) {
			boolean showConfirDialog = SharedPreference.getBoolean(context, Utils.Keys.SHOW_DIALOG_CONFIRM_CLICK_WIDGET, true);
			if (showConfirDialog) {
				Utils.showDialogConfirm(context, context.getString(R.string.confirm_reboot_download_mod), Utils.Action.REBOOT_DOWNLOAD_MOD);
			} else {
				// The progress dialog is requested on the calling thread before the worker starts,
				// so it comes ahead of the doDownloadMode call.
				Utils.showProgressDialog(context, context.getString(R.string.lbl_progress_reboot_downloadmod));
				new Thread(new Runnable() {
					@Override
					public void run() {
						MyProcess obj = new MyProcess(context);
						obj.doDownloadMode();
					}
				}).start();
			}
		} else super.onReceive(context, intent);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_downloadmod);
		
		Intent intent = new Intent(context,WidgetRebootDownload.class);
		intent.setAction(APP_WIDGET_REBOOT_DOWNLOADMOD);	
		// Request code 0 and no flags; the explicit component plus the action string is what
		// onReceive matches on.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,intent,0);  		
		remoteViews.setOnClickPendingIntent(R.id.btn_downloadmod, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews); 
	}
	
}
