package velvarel.quickreboot;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import eu.chainfire.libsuperuser.Shell;

/**
 * The power actions. Each mode hands its command to the root shell; Shell.SU.run blocks until
 * the command ends, so callers run these off the main thread.
 */
public class MyProcess {

	private Context context;

	public MyProcess(Context context) {
		this.context = context;
	}

	public void doShutdown() {
		Shell.SU.run("reboot -p");
	}

	public void doReboot() {
		Shell.SU.run("reboot");
	}

	// Restarts the Android framework; the kernel keeps running.
	public void doHotReboot() {
		Shell.SU.run("setprop ctl.restart zygote");
	}

	public void doRecovery() {
		Shell.SU.run("reboot recovery");
	}

	public void doSafeMode() {
		Shell.SU.run(Arrays.asList("setprop persist.sys.safemode 1", "reboot"));
	}

	public void doBootloader() {
		Shell.SU.run("reboot bootloader");
	}

	public void doDownloadMode() {
		Shell.SU.run("reboot download");
	}

	/**
	 * Kills the background processes of every other running app; this app's own are spared.
	 */
	public void doKillRunningBackground() {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes == null) {
			return;
		}
		for (RunningAppProcessInfo process : processes) {
			for (String packageName : process.pkgList) {
				if (!packageName.equals(context.getPackageName())) {
					activityManager.killBackgroundProcesses(packageName);
				}
			}
		}
	}

	/**
	 * Locking needs ReceiverMyAdmin to be an active device admin. Callers such as the widget have
	 * no Activity to ask for activation, so the user is told instead.
	 */
	public void lockScreen() {
		DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		if (devicePolicyManager.isAdminActive(new ComponentName(context, ReceiverMyAdmin.class))) {
			devicePolicyManager.lockNow();
		} else {
			Toast.makeText(context, context.getString(R.string.not_register_admin), Toast.LENGTH_LONG).show();
		}
	}
}
