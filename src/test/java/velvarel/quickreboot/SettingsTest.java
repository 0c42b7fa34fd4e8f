/*
 * Drives the settings screen as a user would and checks what it changes on the main screen: which
 * rows show, the donate button, the capture notification, the theme and the language.
 * changeSettings makes the round trip. It opens ActivityPreferences from the intent that the
 * settings button starts for a result, taps options by key, finishes, hands back a cancelled
 * result and restarts the main screen. Each test then checks the main screen after that restart.
 */
package velvarel.quickreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Locale;

public class SettingsTest extends AppTestBase {

    /**
     * Opens the settings screen from the main screen's button, taps the options with these keys
     * (a list option then takes the choice at the next index) and comes back.
     */
    private static void changeSettings(ActivityController<ActivityMain> main, Object... taps) {
        // The settings button must start ActivityPreferences for a result; that request intent is
        // reused to build the screen and to deliver the result later.
        main.get().findViewById(R.id.btnSettings).performClick();
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPreferences.class.getName(), request.getComponent().getClassName());
        // Pauses and stops the main screen as if the settings screen covered it, so that the
        // restart and resume at the end follow the usual lifecycle order.
        main.pause().stop();
        ActivityPreferences settings = Robolectric.buildActivity(ActivityPreferences.class, request).setup().get();
        ListView list = settings.getListView();
        // An index is used instead of a for-each loop, so an Integer after a key can be taken as
        // that list option's choice and skipped as a key.
        for (int t = 0; t < taps.length; t++) {
            // Every item whose key equals the tap is clicked; a key with no matching item is
            // passed over without error.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (taps[t].equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                    // getView with a null convertView builds a fresh item view; both the position
                    // and the id passed are i.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
            // An Integer after a key means that option opened a choice dialog. The looper is idled
            // so the dialog is showing, the item at that index is clicked, and the looper is idled
            // again so the choice is applied.
            if (t + 1 < taps.length && taps[t + 1] instanceof Integer) {
                shadowOf(Looper.getMainLooper()).idle();
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem((Integer) taps[++t]);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        settings.finish();
        // The result is RESULT_CANCELED with no data, so any change to the main screen must come
        // from its own handling of the result or from its restart and resume.
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_CANCELED, null);
        main.restart().resume();
    }

    @Test
    public void optionsChangeTheRowsAndTheDonateButton() {
        ActivityController<ActivityMain> main = startMain();
        ActivityMain activity = main.get();
        // Airplane and hot reboot are turned on; recovery, close and the donate button are turned
        // off. This leaves four rows in this order: airplane_on, shutdown, hot_reboot and reboot.
        changeSettings(main, "SHOW_AIRPLANE_MODE", "SHOW_HOT_REBOOT", "SHOW_RECOVERY", "SHOW_CLOSE", "SHOW_BUTTON_DONATE");
        assertEquals(Arrays.asList(activity.getString(R.string.airplane_on), activity.getString(R.string.shutdown),
                activity.getString(R.string.hot_reboot), activity.getString(R.string.reboot)), rowTitles(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutBtnDonate).getVisibility());
    }

    @Test
    public void captureNotificationOptionPostsAndRemovesIt() {
        ActivityController<ActivityMain> main = startMain();
        NotificationManager notifications = (NotificationManager) main.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        changeSettings(main, "SHOW_NOTIFI_CAPTURE_SCREEN");
        assertNotNull(shadowOf(notifications).getNotification(ActivityMain.NOTIFICATION_ID));
        // The option is turned off from a later start of the screen.
        main.pause().stop().destroy();
        changeSettings(startMain(), "SHOW_NOTIFI_CAPTURE_SCREEN");
        assertNull(shadowOf(notifications).getNotification(ActivityMain.NOTIFICATION_ID));
    }

    @Test
    public void themeChoiceChangesBackgroundTextAndIcons() {
        ActivityController<ActivityMain> main = startMain();
        ActivityMain activity = main.get();
        // Choice 1 gives the bg_custom_dark background and White text, shows imgLightAbout instead
        // of imgAbout, and gives a White title to the first row view built by the adapter.
        changeSettings(main, "THEMES_PREFERENCES", 1);
        assertEquals(R.drawable.bg_custom_dark,
                shadowOf(activity.findViewById(R.id.layoutHome).getBackground()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.White),
                ((TextView) activity.findViewById(R.id.tvAbout)).getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgLightAbout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgAbout).getVisibility());
        ListView rows = activity.findViewById(R.id.lvButton);
        TextView title = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvTitleButton);
        assertEquals(activity.getResources().getColor(R.color.White), title.getCurrentTextColor());
    }

    @Test
    public void languageChoiceRestartsInThatLocale() {
        ActivityController<ActivityMain> main = startMain();
        // Choice 1 must finish the main screen and start a new ActivityMain. When built from that
        // intent, the new screen must not finish again and must run in the vi_VN locale.
        changeSettings(main, "LANGUAGES_PREFERENCES", 1);
        assertTrue(main.get().isFinishing());
        Intent restart = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), restart.getComponent().getClassName());
        ActivityMain restarted = Robolectric.buildActivity(ActivityMain.class, restart).setup().get();
        assertFalse(restarted.isFinishing());
        assertEquals(new Locale("vi", "VN"), restarted.getResources().getConfiguration().locale);
    }
}
