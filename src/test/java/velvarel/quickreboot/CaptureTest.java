/*
 * Checks the screenshot path end to end: the capture row starts the CaptureButton service, a tap
 * on its floating window opens ActivityCaptureScreen, and that screen sends a screencap command to
 * su. Other tests cover the storage and overlay permission requests, dragging the button, and the
 * content and delete intents of the button's notification. The helpers find the floating window
 * among the window manager's views, send raw touch events, and wait for the su command that the
 * capture screen issues from its own thread.
 */
package velvarel.quickreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.niw.utility.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.Arrays;

import eu.chainfire.libsuperuser.Shell;
import velvarel.quickreboot.common.Utils;

public class CaptureTest extends AppTestBase {

    private final Application application = RuntimeEnvironment.getApplication();

    /** The floating button, or null: the one window of type phone. */
    private View floatingButton() {
        for (View view : ((ShadowWindowManagerImpl) shadowOf(
                (WindowManager) application.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // The floating button is told apart from activity windows by its TYPE_PHONE type. If
            // there are several such windows, the first one found is returned.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_PHONE) {
                return view;
            }
        }
        return null;
    }

    /** Taps the capture row; returns the floating button's service, created as the system would. */
    private ServiceController<CaptureButton> startFromTheCaptureRow() {
        // With this option set, the main screen lists the capture row that clickRow looks for.
        SharedPreference.setBoolean(application, Utils.Keys.SHOW_CAPTURE_SCREEN_BUTTON, true);
        ActivityMain activity = startMain().get();
        clickRow(activity, R.string.capture_screen);
        assertTrue(activity.isFinishing());
        // Robolectric only records the start request. The service is therefore built from that
        // same intent and created here, so its window and notification exist.
        Intent service = shadowOf(application).getNextStartedService();
        assertEquals(CaptureButton.class.getName(), service.getComponent().getClassName());
        return Robolectric.buildService(CaptureButton.class, service).create();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant, and the last argument is an empty meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Opens the screen that an activity intent of the app names, and waits for its su command. */
    private static String runCaptureScreen(Intent intent) throws InterruptedException {
        assertEquals(ActivityCaptureScreen.class.getName(), intent.getComponent().getClassName());
        // Cleared so that the first recorded command is the one this screen sends, not one left
        // from earlier in the test.
        Shell.SU.commands.clear();
        assertTrue(Robolectric.buildActivity(ActivityCaptureScreen.class, intent).setup().get().isFinishing());
        // screencap runs on a thread that the activity starts, so this polls up to 100 times at 20
        // ms, about two seconds. A null result means no command was sent, as happens for the
        // delete intent.
        for (int i = 0; i < 100 && Shell.SU.commands.isEmpty(); i++) {
            Thread.sleep(20);
        }
        return Shell.SU.commands.isEmpty() ? null : Shell.SU.commands.get(0);
    }

    @Test
    public void captureRowShowsTheButtonWhoseTapSavesAScreenshot() throws Exception {
        startFromTheCaptureRow();
        NotificationManager notifications = (NotificationManager) application
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(ActivityMain.NOTIFICATION_ID_BUTTON));
        View button = floatingButton();
        // A down and an up at the same point count as a tap, which starts the capture screen.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        String command = runCaptureScreen(shadowOf(application).getNextStartedActivity());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The file name carries the current time, so only its folder and its .png ending are
        // checked.
        assertTrue(command, command.startsWith("screencap -p " + pictures.getAbsolutePath() + "/"));
        assertTrue(command, command.endsWith(".png"));
    }

    @Test
    public void captureOptionAsksForItsPermissionsAndNotAgainOnReturn() {
        SharedPreference.setBoolean(application, Utils.Keys.SHOW_CAPTURE_SCREEN_BUTTON, true);
        ActivityController<ActivityMain> main = startMain();
        ShadowActivity screen = shadowOf(main.get());
        PermissionsRequest storage = screen.getLastRequestedPermission();
        // Storage is requested first. The overlay settings screen is the next activity started.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(storage.requestedPermissions));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, screen.getNextStartedActivity().getAction());
        // The queue is drained so that the later assertNull sees only starts made by the pause and
        // resume.
        while (screen.getNextStartedActivity() != null) {
            // The screen's start asks once more, as it does with the option off.
        }
        // The user declines and comes back to the screen.
        main.get().onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions,
                new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
        // Declining storage is reported with a toast.
        assertEquals(application.getString(R.string.lbl_access_storage_denied), ShadowToast.getTextOfLatestToast());
        main.pause().resume();
        // The same request object means the pause and resume made no new permission request.
        assertSame(storage, screen.getLastRequestedPermission());
        assertNull(screen.getNextStartedActivity());
    }

    @Test
    public void aDragMovesTheButtonAndOpensNothing() throws InterruptedException {
        startFromTheCaptureRow();
        while (shadowOf(application).getNextStartedActivity() != null) {
            // The main screen's own requests, such as drawing over other apps, are left aside.
        }
        View button = floatingButton();
        touch(button, MotionEvent.ACTION_DOWN, 50, 50);
        // The move is 120 across and 30 down from the press. The asserted x and y are where the
        // window lands after that shift.
        touch(button, MotionEvent.ACTION_MOVE, 170, 80);
        Thread.sleep(150);
        touch(button, MotionEvent.ACTION_UP, 170, 80);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
        assertEquals(120, params.x);
        assertEquals(130, params.y);
        // A drag ends without starting the capture screen.
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void notificationsOpenTheCaptureScreenAndDismissingTheButtonsStopsIt() throws Exception {
        ServiceController<CaptureButton> service = startFromTheCaptureRow();
        Notification notification = shadowOf((NotificationManager) application
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(ActivityMain.NOTIFICATION_ID_BUTTON);

        // The content intent opens the capture screen in the same way a tap on the button does.
        notification.contentIntent.send();
        assertTrue(runCaptureScreen(shadowOf(application).getNextStartedActivity()).startsWith("screencap -p "));

        // The delete intent also opens ActivityCaptureScreen, but its notificationId extra makes
        // that screen stop the service and send no su command.
        notification.deleteIntent.send();
        assertNull(runCaptureScreen(shadowOf(application).getNextStartedActivity()));
        Intent stopped = shadowOf(application).getNextStoppedService();
        assertEquals(CaptureButton.class.getName(), stopped.getComponent().getClassName());
        // stopService is only recorded, so destroying the service here is what runs its teardown.
        // After that, no TYPE_PHONE window remains.
        service.destroy();
        assertNull(floatingButton());
    }
}
