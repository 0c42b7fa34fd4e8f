/*
 * Device admin receiver that uses only the default callbacks of its parent.
 */
package velvarel.quickreboot;

import android.app.admin.DeviceAdminReceiver;

public class ReceiverMyAdmin extends DeviceAdminReceiver {
}
