/*
 * Checks the home screen widgets. By default each power widget's tap opens a confirm dialog and
 * hands its one su command only after Yes. With the widget confirm option off, the command follows
 * at once and the dialog shown is not the confirm one. The kill-process widget and the refresh row
 * must both kill other apps' background processes while leaving this app's own package alone, and
 * the row must then finish the screen.
 */
package velvarel.quickreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.widget.TextView;

import com.niw.utility.SharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import eu.chainfire.libsuperuser.Shell;
import velvarel.quickreboot.common.Utils;
import velvarel.quickreboot.widget.WidgetHotReboot;
import velvarel.quickreboot.widget.WidgetReboot;
import velvarel.quickreboot.widget.WidgetRebootBootloader;
import velvarel.quickreboot.widget.WidgetRebootDownload;
import velvarel.quickreboot.widget.WidgetRebootRecovery;
import velvarel.quickreboot.widget.WidgetShutdown;

public class WidgetsTest extends AppTestBase {

    /** Provider, layout, button, confirm text and last su command of each power widget. */
    private static final Object[][] WIDGETS = {
            { WidgetShutdown.class, R.layout.widget_shutdown, R.id.btn_shutdown, R.string.confirm_shudown, "reboot -p" },
            { WidgetReboot.class, R.layout.widget_reboot, R.id.btn_reboot, R.string.confirm_reboot, "reboot" },
            { WidgetHotReboot.class, R.layout.widget_hot_reboot, R.id.btn_hot_reboot, R.string.confirm_hot_reboot,
                    "setprop ctl.restart zygote" },
            { WidgetRebootRecovery.class, R.layout.widget_reboot_recovery, R.id.btn_reboot_recovery,
                    R.string.confirm_reboot_recovery, "reboot recovery" },
            { WidgetRebootBootloader.class, R.layout.widget_fastboot, R.id.btn_reboot_fastboot,
                    R.string.confirm_reboot_bootloader, "reboot bootloader" },
            { WidgetRebootDownload.class, R.layout.widget_downloadmod, R.id.btn_downloadmod,
                    R.string.confirm_reboot_download_mod, "reboot download" } };

    /**
     * The application context, used for strings, preferences and the ActivityManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void powerWidgetsConfirmThenRunTheirCommand() {
        for (Object[] widget : WIDGETS) {
            Shell.SU.commands.clear();
            tapWidget(widget[0], (Integer) widget[1], (Integer) widget[2]);
            assertEquals(context.getString((Integer) widget[3]),
                    ((TextView) showingDialog().findViewById(R.id.tvContent)).getText().toString());
            assertTrue(Shell.SU.commands.isEmpty());
            clickInLatestDialog(R.id.btnYes);
            // Arrays.asList of a single element gives a one-item list, so each widget must hand
            // exactly that command and nothing else.
            assertEquals(Arrays.asList(widget[4]), Shell.SU.commands);
        }
    }

    @Test
    public void withoutConfirmPowerWidgetsRunAtOnce() throws InterruptedException {
        // Set once before the loop, so every widget tap below runs without the confirm step.
        SharedPreference.setBoolean(context, Utils.Keys.SHOW_DIALOG_CONFIRM_CLICK_WIDGET, false);
        for (Object[] widget : WIDGETS) {
            Shell.SU.commands.clear();
            tapWidget(widget[0], (Integer) widget[1], (Integer) widget[2]);
            awaitCommand((String) widget[4]);
            // The dialog now showing lacks the confirm dialog's tvContent but has a tvTitle.
            assertNull(showingDialog().findViewById(R.id.tvContent));
            assertNotNull(showingDialog().findViewById(R.id.tvTitle));
        }
    }

    @Test
    public void killWidgetAndRefreshRowKillOtherAppsInTheBackground() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The constructor arguments are process name, pid and package list; this app's own process
        // is listed after the other one.
        RunningAppProcessInfo other = new RunningAppProcessInfo("com.example.other", 2, new String[] { "com.example.other" });
        RunningAppProcessInfo own = new RunningAppProcessInfo(context.getPackageName(), 1,
                new String[] { context.getPackageName() });
        shadowOf(activityManager).setProcesses(Arrays.asList(other, own));

        tapWidget(KillBackgroundProcess.class, R.layout.widget_kill_process, R.id.btn_refresh);
        // The shadow keeps the last package passed to killBackgroundProcesses, so
        // "com.example.other" means that package was killed and this app's own package came after
        // it unkilled.
        assertEquals("com.example.other", shadowOf(activityManager).getBackgroundPackage());

        // A fresh list with a third package shows that the refresh row kills from its own pass and
        // does not repeat the widget's result.
        shadowOf(activityManager).setProcesses(Arrays.asList(own, new RunningAppProcessInfo("com.example.third", 3,
                new String[] { "com.example.third" })));
        SharedPreference.setBoolean(context, Utils.Keys.SHOW_REFRESH, true);
        ActivityMain activity = startMain().get();
        clickRow(activity, R.string.refresh);
        assertEquals("com.example.third", shadowOf(activityManager).getBackgroundPackage());
        // After killing, the refresh row also finishes the main screen.
        assertTrue(activity.isFinishing());
    }
}
