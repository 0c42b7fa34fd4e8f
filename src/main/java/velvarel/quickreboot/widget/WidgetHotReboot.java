/*
 * Home-screen widget provider that turns a button press into a hot reboot. onUpdate points the
 * button at a broadcast back to this class carrying APP_WIDGET_HOT_REBOOT. onReceive catches that
 * action and, depending on a stored preference, either asks Utils to show a confirmation or shows
 * a progress dialog and calls MyProcess.doHotReboot on a new thread.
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

public class WidgetHotReboot extends AppWidgetProvider {

	public static final String APP_WIDGET_HOT_REBOOT = "hot_reboot";

	@Override   
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(APP_WIDGET_HOT_REBOOT)) {
			// A missing preference reads as true, so confirmation is shown until the setting is
			// turned off.
			boolean showConfirDialog = SharedPreference.getBoolean(context, Utils.Keys.SHOW_DIALOG_CONFIRM_CLICK_WIDGET, true);
			if (showConfirDialog) {
				Utils.showDialogConfirm(context, context.getString(R.string.confirm_hot_reboot), Utils.Action.HOT_REBOOT);
			} else {
				Utils.showProgressDialog(context, context.getString(R.string.lbl_progress_hot_reboot));
				// The reboot runs on its own thread so onReceive returns without waiting for it.
				new Thread(new Runnable() {
					@Override
					public void run() {
						MyProcess obj = new MyProcess(context);
						obj.doHotReboot();
					}
				}).start();
			}
		} else super.onReceive(context, intent);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_hot_reboot);
		
		Intent intent = new Intent(context,WidgetHotReboot.class);
		intent.setAction(APP_WIDGET_HOT_REBOOT);	
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,intent,0);  		
		remoteViews.setOnClickPendingIntent(R.id.btn_hot_reboot, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews); 
	} 
	
}
