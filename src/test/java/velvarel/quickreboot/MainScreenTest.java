/*
 * Checks the main screen at its first start. With no options set, it lists only the four default
 * rows and shows no alert. When su is refused, it shows the not-rooted alert.
 */
package velvarel.quickreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import eu.chainfire.libsuperuser.Shell;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startsWithTheDefaultRows() {
        ActivityMain activity = startMain().get();
        assertEquals(Arrays.asList(activity.getString(R.string.shutdown), activity.getString(R.string.reboot),
                activity.getString(R.string.recovery), activity.getString(R.string.close)), rowTitles(activity));
        // With root granted by the base class, no alert dialog is created at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void suRefusedShowsTheNotRootedDialog() {
        // This runs after the base class's @Before has granted root, so this start sees su
        // refused.
        Shell.SU.granted = false;
        ActivityMain activity = startMain().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.txt_notRooted), shadowOf(dialog).getMessage().toString());
        // The alert cannot be cancelled, so back or an outside tap does not dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
