/*
 * Provides an app widget whose refresh button sends a broadcast back to this receiver. onUpdate
 * binds that broadcast to every widget ID. onReceive catches the action and runs MyProcess's
 * background kill.
 */
package velvarel.quickreboot;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class KillBackgroundProcess extends AppWidgetProvider {
    public static final String APP_WIDGET_REFRESH = "Refresh";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(APP_WIDGET_REFRESH)) {
            MyProcess myProcess = new MyProcess(context);
            myProcess.doKillRunningBackground();
        } else {
            // Other actions go to the base provider, so system update broadcasts still reach
            // onUpdate.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_kill_process);

        Intent intent = new Intent(context, KillBackgroundProcess.class);
        intent.setAction(APP_WIDGET_REFRESH);
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_refresh, actionPendingIntent);

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }
}
