/*
 * Starts ActivityMain under Robolectric as a launcher would, asserts nothing, and prints each row
 * title and the text of each dialog that was shown.
 */
package velvarel.quickreboot;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app in its host here: ActivityMain under Robolectric, as a launcher would. Prints
 * the titles of the rows on screen and any dialog that opened.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Makes AsyncTask work run at once on the calling thread, so rows and dialogs produced by
        // tasks exist before anything is printed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).create().start().resume().visible().get();
        for (String title : AppTestBase.rowTitles(activity)) {
            System.out.println("row: " + title);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    /**
     * Joins the text of every TextView, depth first, with a trailing space after each. A group
     * holding "Reboot", "Yes" and "Cancel" gives "Reboot Yes Cancel ", and a view that is neither
     * a TextView nor a group gives "".
     */
    static String texts(View view) {
        // A TextView returns only its own text, and a Button counts as a TextView.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        String texts = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }
}
