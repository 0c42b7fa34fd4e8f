/*
 * Widget provider whose button locks the screen. onUpdate attaches a broadcast PendingIntent with
 * action APP_WIDGET_LOCK_SCREEN to the button of every placed widget. onReceive answers that
 * action by calling MyProcess.lockScreen directly, with no confirmation, preference check or extra
 * thread.
 */
package velvarel.quickreboot.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import velvarel.quickreboot.MyProcess;
import velvarel.quickreboot.R;

public class WidgetLockScreen extends AppWidgetProvider {

	public static final String APP_WIDGET_LOCK_SCREEN = "LockScreen";

	@Override   
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action is passed to AppWidgetProvider, which is what routes the standard
		// update broadcast to onUpdate below.
		if (action.equals(APP_WIDGET_LOCK_SCREEN)) {
			MyProcess obj = new MyProcess(context);
			obj.lockScreen();
		} else super.onReceive(context, intent);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_screen_lock);
		
		Intent intent = new Intent(context,WidgetLockScreen.class);
		intent.setAction(APP_WIDGET_LOCK_SCREEN);	
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,intent,0);  		
		remoteViews.setOnClickPendingIntent(R.id.btn_lock_screen, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews); 
	}
	
}
