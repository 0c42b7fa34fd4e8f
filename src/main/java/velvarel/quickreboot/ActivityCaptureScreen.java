package velvarel.quickreboot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

import eu.chainfire.libsuperuser.Shell;

/**
 * Opened by the floating capture button or a capture notification: saves a screenshot through
 * the root shell as a PNG in the pictures folder. Opened by the button notification's delete
 * intent, which carries "notificationId": stops the floating button instead.
 */
public class ActivityCaptureScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transparent);
		if (getIntent().hasExtra("notificationId")) {
			stopService(new Intent(getApplicationContext(), CaptureButton.class));
		} else {
			File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			folder.mkdirs();
			final File file = new File(folder, "Screenshot_" + System.currentTimeMillis() + ".png");
			// Shell.SU.run blocks until screencap ends, so it runs on its own thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					Shell.SU.run("screencap -p " + file.getAbsolutePath());
				}
			}).start();
		}
		finish();
	}
}
