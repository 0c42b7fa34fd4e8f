/*
 * Checks the main screen's power rows. With the confirm option on, each row first shows its
 * confirm text and hands nothing to su; after Yes it shows its progress text and hands its su
 * commands. Cancel hands nothing, and with confirmation off the row acts at once. The airplane and
 * close rows are also covered. The ROWS table drives the loops, and each pass clears the static
 * Shell.SU.commands list so its equality check sees only that row's commands.
 */
package velvarel.quickreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.niw.utility.SharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import eu.chainfire.libsuperuser.Shell;
import velvarel.quickreboot.common.Utils;

public class PowerActionsTest extends AppTestBase {

    /** Row title, confirm text, progress text and the su commands of each power row. */
    private static final Object[][] ROWS = {
            { R.string.shutdown, R.string.confirm_shudown, R.string.lbl_progress_power_off, new String[] { "reboot -p" } },
            { R.string.hot_reboot, R.string.confirm_hot_reboot, R.string.lbl_progress_hot_reboot,
                    new String[] { "setprop ctl.restart zygote" } },
            { R.string.reboot, R.string.confirm_reboot, R.string.lbl_progress_reboot, new String[] { "reboot" } },
            { R.string.recovery, R.string.confirm_reboot_recovery, R.string.lbl_progress_reboot_recovery,
                    new String[] { "reboot recovery" } },
            { R.string.safe_mode, R.string.confirm_reboot_safe_mode, R.string.lbl_progress_reboot_safe_mode,
                    new String[] { "setprop persist.sys.safemode 1", "reboot" } },
            { R.string.bootloader, R.string.confirm_reboot_bootloader, R.string.lbl_progress_reboot_bootloader,
                    new String[] { "reboot bootloader" } },
            { R.string.downloadmode, R.string.confirm_reboot_download_mod, R.string.lbl_progress_reboot_downloadmod,
                    new String[] { "reboot download" } } };

    /**
     * Turns on the four optional power rows so that all seven ROWS entries are listed, and sets
     * the confirm option to the given value; both are written before startMain, so they are in
     * place when the screen is created.
     */
    private static ActivityMain startWithEveryPowerRow(boolean confirm) {
        Context context = RuntimeEnvironment.getApplication();
        for (Utils.Keys key : new Utils.Keys[] { Utils.Keys.SHOW_HOT_REBOOT, Utils.Keys.SHOW_SAFE_MODE,
                Utils.Keys.SHOW_BOOTLOADER, Utils.Keys.SHOW_DOWNLOADMOD }) {
            SharedPreference.setBoolean(context, key, true);
        }
        SharedPreference.setBoolean(context, Utils.Keys.SHOW_DIALOG_CONFIM, confirm);
        return startMain().get();
    }

    /**
     * Reads the static Utils.layoutProgress, so it checks whichever progress layout the app set
     * last; that layout must be shown and its tvTitle must hold the given text.
     */
    private static void assertProgress(ActivityMain activity, int text) {
        assertTrue(Utils.layoutProgress.isShown());
        assertEquals(activity.getString(text),
                ((TextView) Utils.layoutProgress.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void powerRowsConfirmThenRunTheirCommand() {
        ActivityMain activity = startWithEveryPowerRow(true);
        for (Object[] row : ROWS) {
            // The list is static and grows across rows, so without this clear the equality check
            // below would also see earlier rows' commands.
            Shell.SU.commands.clear();
            clickRow(activity, (Integer) row[0]);
            assertEquals(activity.getString((Integer) row[1]),
                    ((TextView) showingDialog().findViewById(R.id.tvContent)).getText().toString());
            // While only the dialog is open, nothing may have reached su yet.
            assertTrue(Shell.SU.commands.isEmpty());
            clickInLatestDialog(R.id.btnYes);
            assertProgress(activity, (Integer) row[2]);
            // List equality also checks order, so the safe mode row must hand "setprop
            // persist.sys.safemode 1" before "reboot".
            assertEquals(Arrays.asList((String[]) row[3]), Shell.SU.commands);
        }
    }

    @Test
    public void cancelHandsNoCommand() {
        ActivityMain activity = startWithEveryPowerRow(true);
        clickRow(activity, R.string.reboot);
        clickInLatestDialog(R.id.btnCancel);
        // Runs any work posted to the main looper before checking that no command was handed and
        // no progress layout was set.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Shell.SU.commands.isEmpty());
        assertNull(Utils.layoutProgress);
    }

    @Test
    public void withoutConfirmPowerRowsRunAtOnce() {
        ActivityMain activity = startWithEveryPowerRow(false);
        for (Object[] row : ROWS) {
            Shell.SU.commands.clear();
            clickRow(activity, (Integer) row[0]);
            // With confirmation off, the click must open no dialog and must go straight to
            // progress and commands.
            assertNull(showingDialog());
            assertProgress(activity, (Integer) row[2]);
            assertEquals(Arrays.asList((String[]) row[3]), Shell.SU.commands);
        }
    }

    @Test
    public void airplaneRowTogglesAirplaneModeAndItsTitle() throws InterruptedException {
        // Only the airplane row is switched on here, and its title is expected at index 0 of the
        // row titles.
        SharedPreference.setBoolean(RuntimeEnvironment.getApplication(), Utils.Keys.SHOW_AIRPLANE_MODE, true);
        ActivityMain activity = startMain().get();
        assertEquals(activity.getString(R.string.airplane_on), rowTitles(activity).get(0));
        clickRow(activity, R.string.airplane_on);
        // The two commands are awaited in turn rather than read right after the click: the setting
        // is put to 1 and then the broadcast goes out with state 1.
        awaitCommand("settings put global airplane_mode_on 1");
        awaitCommand("am broadcast -a android.intent.action.AIRPLANE_MODE --ez state 1");
        assertEquals(activity.getString(R.string.airplane_off), rowTitles(activity).get(0));
    }

    @Test
    public void closeRowCloses() {
        // No preference is set, so the close row is present with the defaults.
        ActivityMain activity = startMain().get();
        clickRow(activity, R.string.close);
        assertTrue(activity.isFinishing());
    }
}
