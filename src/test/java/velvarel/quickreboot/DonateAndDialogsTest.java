/*
 * Checks the donate screen and the dialogs that ActivityMain shows, whether at start or from a
 * button: rating, about and what's new. Each start goes through startMain or a direct build, so
 * preferences written before it decide which dialog appears. StoreBilling records every requested
 * item and completes a purchase only while setPaid(true) is in force.
 */
package velvarel.quickreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.vending.billing.StoreBilling;
import com.niw.utility.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import velvarel.quickreboot.common.Utils;

public class DonateAndDialogsTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void donateButtonAsksTheStoreForTheChosenItemAndUnpaidGrantsNothing() {
        ActivityMain main = startMain().get();
        main.findViewById(R.id.btnDonate).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityInAppBilling.class.getName(), intent.getComponent().getClassName());
        ActivityInAppBilling donate = Robolectric.buildActivity(ActivityInAppBilling.class, intent).setup().get();

        StoreBilling.requests.clear();
        // Each of the three choices is bought while unpaid, so all three requests are recorded in
        // order and the screen stays open.
        for (int choice : new int[] { R.id.smallDonate, R.id.mediumDonate, R.id.largeDonate }) {
            ((RadioButton) donate.findViewById(choice)).setChecked(true);
            donate.findViewById(R.id.btDonate).performClick();
        }
        assertEquals(Arrays.asList(ActivityInAppBilling.SKU_SMALL_DONATE, ActivityInAppBilling.SKU_MEDIUM_DONATE,
                ActivityInAppBilling.SKU_LARGE_DONATE), StoreBilling.requests);
        assertFalse(donate.isFinishing());
        // An unpaid purchase shows no toast at all.
        assertNull(ShadowToast.getLatestToast());

        StoreBilling.setPaid(true);
        // Paid is reset in finally, so a failing click cannot leave paid purchases in place for
        // later tests.
        try {
            donate.findViewById(R.id.btDonate).performClick();
        } finally {
            StoreBilling.setPaid(false);
        }
        assertTrue(donate.isFinishing());
        assertEquals(context.getString(R.string.donation_description), ShadowToast.getTextOfLatestToast());
    }

    /** The rating dialog on screen after the start with this count, or null. */
    private Dialog rateDialogAtStart(int count) {
        // The start count is stored as a string before each start, and that start's dialog is then
        // looked up by its Rate button.
        SharedPreference.set(context, Utils.Keys.NUMBER, String.valueOf(count));
        startMain();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btRate) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void ratingIsOfferedFromTheTenthStartEveryFifthAndRateEndsIt() {
        // At 9 and 12 no rating is offered, while 10 offers it. After Rate, 15 offers nothing, so
        // Rate ends the offer for good.
        assertNull(rateDialogAtStart(9));
        assertNull(rateDialogAtStart(12));
        rateDialogAtStart(10).findViewById(R.id.btRate).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate opens the store's details page for this package.
        assertEquals("market://details?id=velvarel.quickreboot", store.getDataString());
        assertNull(rateDialogAtStart(15));
    }

    @Test
    public void laterHidesTheRatingForThisStartAndNeverEndsIt() {
        Dialog dialog = rateDialogAtStart(10);
        // Later closes only the current dialog. The offer comes back at 15.
        dialog.findViewById(R.id.btLater).performClick();
        assertFalse(dialog.isShowing());
        // Never at 15 ends the offer, so 20, the next fifth, shows nothing.
        rateDialogAtStart(15).findViewById(R.id.btNever).performClick();
        assertNull(rateDialogAtStart(20));
    }

    @Test
    public void withoutANetworkNoRatingIsOffered() {
        Dialog dialog = rateDialogAtStart(10);
        // The network is removed after the dialog is up, so Rate finds no connection. The offer is
        // still ended, as the start at 15 shows.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.btRate).performClick();
        assertEquals(context.getString(R.string.txt_checkNetwork), ShadowToast.getTextOfLatestToast());
        assertNull(rateDialogAtStart(15));
    }

    @Test
    public void aboutShowsTheVersionAndATapClosesIt() {
        startMain().get().findViewById(R.id.btnAbout).performClick();
        Dialog about = showingDialog();
        // The version name shown here is 1.0.
        assertEquals(context.getString(R.string.format_version_name, "1.0"),
                ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        about.findViewById(R.id.layoutMain).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void aNewVersionNameShowsWhatsNewOnce() {
        // A stored version other than 1.0, with ABOUT_NEW_VERSION false, makes the next start show
        // what's new.
        SharedPreference.set(context, Utils.Keys.VERSION, "0.9");
        SharedPreference.setBoolean(context, Utils.Keys.ABOUT_NEW_VERSION, false);
        // The activity is built directly because startMain would close the what's-new dialog by
        // tapping it.
        Robolectric.buildActivity(ActivityMain.class).setup();
        Dialog whatsNew = showingDialog();
        assertEquals(context.getString(R.string.description_what_new, "1.0"),
                ((TextView) whatsNew.findViewById(R.id.tvAboutContent)).getText().toString());
        whatsNew.findViewById(R.id.layoutMain).performClick();
        // The tap stored the new version, so the second start shows no dialog.
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertNull(showingDialog());
    }
}
