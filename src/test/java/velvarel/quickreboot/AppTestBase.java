package velvarel.quickreboot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import eu.chainfire.libsuperuser.Shell;
import velvarel.quickreboot.common.Utils;

/** Starts ActivityMain as a launcher does, with the su stand-in granting root. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Shell.SU.granted = true;
        Shell.SU.commands.clear();
    }

    /** Utils keeps its dialog and progress overlay in static fields, which outlive a test. */
    @After
    public void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        Utils.dismissCurrentDialogAll();
    }

    static ActivityController<ActivityMain> startMain() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).create().start()
                .resume().visible();
        // The what's-new dialog of a first start is closed as the user would, by a tap.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.layoutMain) != null) {
                dialog.findViewById(R.id.layoutMain).performClick();
            }
        }
        return controller;
    }

    static List<String> rowTitles(ActivityMain activity) {
        ListView list = activity.findViewById(R.id.lvButton);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.tvTitleButton)).getText().toString());
        }
        return titles;
    }

    /** Taps the row with this title. */
    static void clickRow(ActivityMain activity, int title) {
        ListView list = activity.findViewById(R.id.lvButton);
        int position = rowTitles(activity).indexOf(activity.getString(title));
        assertTrue(position >= 0);
        list.getAdapter().getView(position, null, list).findViewById(R.id.layoutContent).performClick();
    }

    /** Places the widget as a launcher does, which runs its onUpdate, and taps its button. */
    @SuppressWarnings("unchecked")
    static void tapWidget(Object provider, int layout, int button) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget((Class<? extends AppWidgetProvider>) provider, layout);
        widgets.getViewFor(id).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen, or null. */
    static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static void clickInLatestDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Commands reach su on other threads too: waits for this one. */
    static void awaitCommand(String command) throws InterruptedException {
        for (int i = 0; i < 100 && !Shell.SU.commands.contains(command); i++) {
            Thread.sleep(20);
        }
        assertTrue(Shell.SU.commands + " lacks " + command, Shell.SU.commands.contains(command));
    }
}
