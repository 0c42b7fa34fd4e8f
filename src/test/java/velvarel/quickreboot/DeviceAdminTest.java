/*
 * Checks locking and device admin handling from three places: the main screen's lock row, the lock
 * widget and ActivityEnableDevcieAdmin. Each test sets the admin state through the shadow
 * DevicePolicyManager before ActivityMain starts. A lock shows up as the keyguard becoming locked.
 * answerActivation first checks that the pending for-result start is the add-admin prompt naming
 * ReceiverMyAdmin, then feeds the chosen result back to the activity.
 */
package velvarel.quickreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.niw.utility.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import velvarel.quickreboot.common.Utils;
import velvarel.quickreboot.widget.WidgetLockScreen;

public class DeviceAdminTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context
            .getSystemService(Context.DEVICE_POLICY_SERVICE);
    private final ComponentName admin = new ComponentName(context, ReceiverMyAdmin.class);

    /**
     * The tests treat a lockNow call as the keyguard turning locked.
     */
    private boolean locked() {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    /** The activation request that the activity made, answered with this result. */
    private static void answerActivation(Activity activity, int result) {
        // This takes the oldest pending for-result start, so each call answers the next request in
        // order.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(new ComponentName(activity, ReceiverMyAdmin.class),
                request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // Delivers the result to the activity's onActivityResult with no data intent.
        shadowOf(activity).receiveResult(request, result, null);
    }

    @Test
    public void withTheAdminActiveTheLockRowAndWidgetLock() {
        // The admin is made active before the start, so the lock row can lock directly.
        shadowOf(devicePolicyManager).setActiveAdmin(admin);
        SharedPreference.setBoolean(context, Utils.Keys.SHOW_LOCK_SCREEN, true);
        ActivityMain activity = startMain().get();
        clickRow(activity, R.string.lock_screen);
        assertTrue(locked());
        // After locking, the main screen closes itself.
        assertTrue(activity.isFinishing());

        // The keyguard is unlocked again, so the next check passes only if the widget locks on its
        // own.
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(false);
        tapWidget(WidgetLockScreen.class, R.layout.widget_screen_lock, R.id.btn_lock_screen);
        assertTrue(locked());
    }

    @Test
    public void withoutTheAdminTheLockRowAsksForActivationAndTheWidgetTellsTheUser() {
        SharedPreference.setBoolean(context, Utils.Keys.SHOW_LOCK_SCREEN, true);
        ActivityMain activity = startMain().get();
        clickRow(activity, R.string.lock_screen);
        assertFalse(locked());
        // Without the admin, the row asks for activation instead of locking, and the screen stays
        // open to receive the answer.
        assertFalse(activity.isFinishing());
        // A cancelled prompt is reported as a failure.
        answerActivation(activity, Activity.RESULT_CANCELED);
        assertEquals(context.getString(R.string.register_admin_failed), ShadowToast.getTextOfLatestToast());

        tapWidget(WidgetLockScreen.class, R.layout.widget_screen_lock, R.id.btn_lock_screen);
        assertFalse(locked());
        // The widget cannot start a prompt, so it only tells the user that the admin is not
        // registered.
        assertEquals(context.getString(R.string.not_register_admin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerAdminOptionAsksForActivationOnceWhileInactive() {
        SharedPreference.setBoolean(context, Utils.Keys.SHOW_REGISTER_ADMIN, true);
        // With storage and overlay allowed, the start asks for nothing else.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage granted and overlays allowed, the first for-result start is the activation
        // prompt.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ActivityMain> main = startMain();
        answerActivation(main.get(), Activity.RESULT_OK);
        assertEquals(context.getString(R.string.register_admin_success), ShadowToast.getTextOfLatestToast());
        // Coming back from the prompt asks no more, though the admin is still inactive.
        main.pause().resume();
        // A null here means the resume made no second for-result start.
        assertNull(shadowOf(main.get()).getNextStartedActivityForResult());
    }

    @Test
    public void adminScreenActivatesAndRemovesTheAdmin() {
        SharedPreference.setBoolean(context, Utils.Keys.SHOW_REGISTER_ADMIN, true);
        // With the admin active, the admin screen opens with the disable title.
        shadowOf(devicePolicyManager).setActiveAdmin(admin);
        ActivityMain main = startMain().get();
        clickRow(main, R.string.register_admin);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityEnableDevcieAdmin.class.getName(), intent.getComponent().getClassName());
        ActivityEnableDevcieAdmin screen = Robolectric.buildActivity(ActivityEnableDevcieAdmin.class, intent).setup()
                .get();
        TextView title = screen.findViewById(R.id.tvTitle);
        assertEquals(context.getString(R.string.title_disable_my_admin), title.getText().toString());

        screen.findViewById(R.id.btDisableAdmin).performClick();
        assertFalse(devicePolicyManager.isAdminActive(admin));
        assertEquals(context.getString(R.string.register_admin_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(context.getString(R.string.title_enable_my_admin), title.getText().toString());

        // Enabling goes through the same add-admin prompt, answered as accepted.
        screen.findViewById(R.id.btEnableAdmin).performClick();
        answerActivation(screen, Activity.RESULT_OK);
        assertEquals(context.getString(R.string.register_admin_success), ShadowToast.getTextOfLatestToast());

        // A click on the centre panel is taken but does not finish the screen.
        screen.findViewById(R.id.layoutCenter).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.layoutMain).performClick();
        assertTrue(screen.isFinishing());
    }
}
