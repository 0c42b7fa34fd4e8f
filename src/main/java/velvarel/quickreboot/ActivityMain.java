/*
 * Main screen of a root power utility: it builds a list of action names from stored preferences,
 * checks for superuser access off the UI thread, and runs a chosen action through MyProcess on a
 * pool thread. onCreate applies the saved language, starts the root check, binds views and fills
 * the button list, asks for permissions and may offer a rating prompt. onResume reapplies the
 * theme and rebuilds the list, and returning from the settings screen rebuilds it again and
 * updates the capture notification. The isRooted flag written by the root check decides how
 * changeAirPlane works. A launch counter that onDestroy advances decides when onCreate shows the
 * rating prompt.
 */
package velvarel.quickreboot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.niw.utility.DebugLog;
import com.niw.utility.SharedPreference;
import com.niw.utility.UtilLibs;

import eu.chainfire.libsuperuser.Shell;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velvarel.quickreboot.adapter.ButtonAdapter;
import velvarel.quickreboot.common.Utils;
import velvarel.quickreboot.common.Utils.Action;
import velvarel.quickreboot.common.Utils.Keys;

/**
 * Registers itself as the click listener for the background, About, Settings and Donate views, and
 * onClick tells them apart by view id.
 */
public class ActivityMain extends Activity implements OnClickListener{

	/**
	 * Holds this activity and is set first in onCreate, before any helper that reads it runs.
	 */
	private Context context;
	private LinearLayout layoutHome;
	private FrameLayout layoutMain;
	private ListView lvButton;
	/**
	 * layoutBtnDonate is shown or hidden as a whole by getButtonVisible, while btnDonate receives
	 * the click.
	 */
	private View btnSettings,btnAbout,layoutBtnDonate,btnDonate;
	private TextView tvAbout, tvDonate, tvSettings;
	/**
	 * The icons come in pairs, and visibleViewLight and visibleViewDark each leave exactly one
	 * icon of every pair visible.
	 */
	private ImageView imgAbout, imgLightAbout, imgSettings,imgLightSettings, imgDonate, imgLightDonate;

	/**
	 * The four request codes have distinct values, so onActivityResult and
	 * onRequestPermissionsResult can route each answer to its own case.
	 */
	private static final int ADMIN_INTENT = 15;
	private static final int OVERLAY_PERMISSION_REQ_CODE = 1234;
	private static final int REQUEST_CODE_GRANT_STORAGE_PERMISSIONS = 199;
	private static final int REQUEST_CODE_MENU = 1412;

	/**
	 * Assigned in onCreate before getControl, because getButtonVisible calls isAdminActive on it
	 * when SHOW_REGISTER_ADMIN is on, and assigned again in lockScreen.
	 */
	private DevicePolicyManager mDevicePolicyManager;
	private ComponentName mComponentName;

	/**
	 * Cleared only by the rating dialog's Later button and read only in onCreate, so it affects
	 * this instance alone.
	 */
	private boolean statusCheck = true;
	/**
	 * The admin prompt and the capture button's permissions are asked once per instance: every
	 * return from them resumes this activity and refreshes the buttons.
	 */
	private boolean askedAdmin = false, askedCapturePermissions = false;
	/**
	 * Two separate ids let the capture-button notification and the persistent capture notification
	 * show together, and checkStatusOther cancels only NOTIFICATION_ID.
	 */
	public static int NOTIFICATION_ID_BUTTON = 10801;
	public static int NOTIFICATION_ID = 10802;
	private Notification notification = null, notifyCapture = null;
	/**
	 * False until the background check in checkRoot() finishes. changeAirPlane reads it to pick su
	 * shell commands over opening the wireless settings screen.
	 */
	private boolean isRooted = false;

	/**
	 * Returns true only when both storage permissions are held. Otherwise it asks for both in one
	 * request and returns false at once, and the answer arrives later in
	 * onRequestPermissionsResult.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private boolean checkAccessStoragePermission() {
		int hasAccessWriteExternalPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int hasAccessReadExternalPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
				Manifest.permission.READ_EXTERNAL_STORAGE);
		// A missing write or read grant is enough to request both.
		if (hasAccessWriteExternalPermission != PackageManager.PERMISSION_GRANTED
				|| hasAccessReadExternalPermission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE },
					REQUEST_CODE_GRANT_STORAGE_PERMISSIONS);
			return false;
		}
		return true;
	}

	/**
	 * Drawing over other apps is granted in a system settings screen rather than a runtime dialog,
	 * so this opens that screen for result. Below Android M, or when access is already held, it
	 * does nothing.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public void checkAccessAlertWindowPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + getPackageName()));
				startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
			}
		}
	}

	@SuppressLint({ "Override", "NewApi" })
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Receives real runtime-permission answers and also the call that onActivityResult makes
		// for the overlay screen, which passes empty arrays.
		switch (requestCode) {
		// grantResults follows the order of the requested array, so index 0 is the write
		// permission and the read result is not examined.
		case REQUEST_CODE_GRANT_STORAGE_PERMISSIONS: {

			// An interrupted request delivers no results
			if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				UtilLibs.showToast(context, getString(R.string.lbl_access_storage_denied));
			}
			break;
		}
		case OVERLAY_PERMISSION_REQ_CODE: {
			// The arrays are empty when this case is reached from onActivityResult, so the current
			// overlay state is queried again instead.
			if (!Settings.canDrawOverlays(this)) {
				UtilLibs.showToast(context, getString(R.string.lbl_manager_over_lay_denied));
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Runs before setContentView so the layout inflates with the chosen locale. It may also
		// start a fresh instance and finish this one when the language changed.
		setDefaultLanguage();
		setContentView(R.layout.activity_main_material);
		mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		mComponentName = new ComponentName(context, ReceiverMyAdmin.class);
		
		// Returns at once. isRooted and the possible not-rooted dialog follow later, on the UI
		// thread.
		checkRoot();
		// Also fills arrButton through getButtonVisible, which may already prompt for admin rights
		// or capture permissions.
		getControl();

		// Asked on every creation on M and later, whether or not the capture button is enabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkAccessStoragePermission();
			checkAccessAlertWindowPermission();
		}
		// The width is stored before the rating check below because showDialogRateApp sizes its
		// window from SCREEN_WIDTH.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		SharedPreference.setInt(context, Keys.SCREEN_WIDTH, displaymetrics.widthPixels);
		SharedPreference.setInt(context, Keys.SCREEN_HEIGHT, displaymetrics.heightPixels);

		layoutMain.setOnClickListener(this);
		btnAbout.setOnClickListener(this);
		btnSettings.setOnClickListener(this);
		btnDonate.setOnClickListener(this);

		ConnectivityManager cm = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo ni = cm.getActiveNetworkInfo();
		boolean rateApp = SharedPreference.getBoolean(context, Keys.RATE, true);
		// onDestroy stores the counter as a decimal string, and it is parsed here outside any try
		// block.
		int numberCheck = Integer.parseInt(SharedPreference.get(context, Keys.NUMBER, "0"));
		// The prompt appears from the tenth counted destroy on, every fifth time. For example,
		// NUMBER values of 10, 15 and 20 show it and 11 to 14 do not, provided RATE is still true
		// and a network is connected.
		if (rateApp && statusCheck && numberCheck >= 10 && numberCheck % 5 == 0 && ni != null && ni.isConnected()) {
			showDialogRateApp();
		}
		// Show about if new version quickreboot
		try {
			// When the stored version differs from the installed versionName, the about flag is
			// raised for onResume and the new version is recorded. On a first run the stored value
			// is empty, so the flag is set. Any exception leaves both keys as they were.
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String version = pInfo.versionName;
			if (!SharedPreference.get(context, Keys.VERSION, "").equals(version)) {
				SharedPreference.setBoolean(context, Keys.ABOUT_NEW_VERSION, true);
				SharedPreference.set(context, Keys.VERSION, version);
			}
		} catch (Exception e) {
		}

	}

	private ButtonAdapter buttonAdapter;
	/**
	 * Cleared and refilled in place by getButtonVisible and handed to ButtonAdapter in getControl.
	 * The same instance is kept for the life of the activity.
	 */
	private ArrayList<String> arrButton = new ArrayList<String>();

	@SuppressWarnings("deprecation")
	private void getButtonVisible() {
		arrButton.clear();
		if (SharedPreference.getBoolean(context, Keys.SHOW_AIRPLANE_MODE, false)) {
			arrButton.add(Action.AIR_PLANE_MODE.toString());
		}
		if (SharedPreference.getBoolean(context, Keys.SHOW_REFRESH, false)) {
			arrButton.add(Action.REFRESH.toString());
		}
		if (SharedPreference.getBoolean(context, Keys.SHOW_LOCK_SCREEN, false)) {
			arrButton.add(Action.LOCK_SCREEN.toString());
		}

		if (SharedPreference.getBoolean(context, Keys.SHOW_CAPTURE_SCREEN_BUTTON, false)) {
			arrButton.add(Action.SHOW_BUTTON_CAPTURE.toString());
			// The capture button needs storage access and drawing over other apps, so both are
			// requested once while that button is enabled.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !askedCapturePermissions) {
				askedCapturePermissions = true;
				checkAccessStoragePermission();
				checkAccessAlertWindowPermission();
			}
		}
		arrButton.add(Action.POWER_OFF.toString());
		if (SharedPreference.getBoolean(context, Keys.SHOW_HOT_REBOOT, false)) {
			arrButton.add(Action.HOT_REBOOT.toString());
		}
		arrButton.add(Action.REBOOT.toString());

		if (SharedPreference.getBoolean(context, Keys.SHOW_RECOVERY, true)) {
			arrButton.add(Action.REBOOT_RECOVERY.toString());
		}

		if (SharedPreference.getBoolean(context, Keys.SHOW_SAFE_MODE, false)) {
			arrButton.add(Action.SAFE_MODE.toString());
		}

		if (SharedPreference.getBoolean(context, Keys.SHOW_BOOTLOADER, false)) {
			arrButton.add(Action.REBOOT_BOOTLOADER.toString());
		}

		if (SharedPreference.getBoolean(context, Keys.SHOW_DOWNLOADMOD, false)) {
			arrButton.add(Action.REBOOT_DOWNLOAD_MOD.toString());
		}

		if (SharedPreference.getBoolean(context, Keys.SHOW_REGISTER_ADMIN, false)) {
			arrButton.add(Action.SHOW_REGISTER_ADMIN.toString());
			// While the lock-screen admin is inactive, the first refresh of the buttons asks the
			// user to activate it.
			boolean isAdmin = mDevicePolicyManager.isAdminActive(mComponentName);
			if (!isAdmin && !askedAdmin) {
				askedAdmin = true;
				unlockMyAdmin();
			}
		}
		if (SharedPreference.getBoolean(context, Keys.SHOW_CLOSE, true)) {
			arrButton.add(Action.CLOSE.toString());
		}
		// On the first call from getControl the adapter does not exist yet, so the refresh and
		// height fit are skipped. Calls from onResume and onActivityResult then refresh them.
		if (buttonAdapter != null) {
			buttonAdapter.notifyDataSetChanged();
			updateListViewHeight(buttonAdapter, lvButton);
		}

		if (SharedPreference.getBoolean(context, Keys.SHOW_BUTTON_DONATE, true)) {
			layoutBtnDonate.setVisibility(View.VISIBLE);
		} else
			layoutBtnDonate.setVisibility(View.GONE);
	}

	// Apply the saved language, restarting the activity when it changed
	@SuppressLint("DefaultLocale")
	private void setDefaultLanguage() {
		// Runs first so that old language-only values gain a country part before the split below.
		updateOldData();
		String language_code_default = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
		DebugLog.loge("language_code_default: "
				+ SharedPreference.get(context, Keys.LANGUAGES_PREFERENCES_DEFAULT, ""));
		if (SharedPreference.get(context, Keys.LANGUAGES_PREFERENCES_DEFAULT, "").isEmpty()) {

			SharedPreference.set(context, Keys.LANGUAGES_PREFERENCES_DEFAULT, language_code_default);
			SharedPreference.set(context, Keys.LANGUAGES_PREFERENCES, language_code_default);

		} else {
			String location = SharedPreference.get(context, Keys.LANGUAGES_PREFERENCES, "en_US");
			Locale myLocale = Locale.getDefault();
			try {
				// A value without an underscore makes index 1 throw, and the catch keeps the
				// device default locale.
				myLocale = new Locale(location.split("\\_")[0], location.split("\\_")[1]);
			} catch (Exception e) {
			}
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			// Updates this app's resources for the process, so strings loaded after this call use
			// the new locale.
			res.updateConfiguration(conf, dm);
			if (!SharedPreference.get(context, Keys.LANGUAGES_PREFERENCES_DEFAULT, "")
					.equals(SharedPreference.get(context, Keys.LANGUAGES_PREFERENCES, "en"))) {
				SharedPreference.set(context, Keys.LANGUAGES_PREFERENCES_DEFAULT,
						SharedPreference.get(context, Keys.LANGUAGES_PREFERENCES, "en"));
				Intent refresh = new Intent(this, ActivityMain.class);
				startActivity(refresh);
				finish();
			}
		}
	}

	// Convert stored language-only codes to language_country form
	private void updateOldData() {
		String language_code_default = SharedPreference.get(context, Keys.LANGUAGES_PREFERENCES, "en_US");
		if (language_code_default.equals("en"))
			language_code_default += "_US";
		else if (language_code_default.equals("vi"))
			language_code_default += "_VN";
		else if (language_code_default.equals("zh"))
			language_code_default += "_TW";
		else if (language_code_default.equals("zh"))
			language_code_default += "_CN";
		else if (language_code_default.equals("ru"))
			language_code_default += "_RU";
		else if (language_code_default.equals("pt"))
			language_code_default += "_PT";
		else if (language_code_default.equals("it"))
			language_code_default += "_IT";
		else if (language_code_default.equals("es"))
			language_code_default += "_ES";
		else if (language_code_default.equals("cs"))
			language_code_default += "_CZ";
		else if (language_code_default.equals("sv"))
			language_code_default += "_SE";

		if (!language_code_default.isEmpty())
			SharedPreference.set(context, Keys.LANGUAGES_PREFERENCES, language_code_default);
	}

	/**
	 * Binds the views, then fills arrButton before creating the adapter, so the adapter starts
	 * with the current items.
	 */
	private void getControl() {
		
		layoutMain = (FrameLayout) findViewById(R.id.layoutMain);
		lvButton = (ListView) findViewById(R.id.lvButton);
		layoutHome = (LinearLayout) findViewById(R.id.layoutHome);
		
		btnAbout = findViewById(R.id.btnAbout);
		btnSettings = findViewById(R.id.btnSettings);
		btnDonate = findViewById(R.id.btnDonate);
		layoutBtnDonate = findViewById(R.id.layoutBtnDonate);
		tvAbout = (TextView) findViewById(R.id.tvAbout);
		tvSettings = (TextView) findViewById(R.id.tvSettings);
		tvDonate = (TextView) findViewById(R.id.tvDonate);

		imgAbout = (ImageView) findViewById(R.id.imgAbout);
		imgLightAbout = (ImageView) findViewById(R.id.imgLightAbout);
		imgSettings = (ImageView) findViewById(R.id.imgSettings);
		imgLightSettings = (ImageView) findViewById(R.id.imgLightSettings);
		imgDonate = (ImageView) findViewById(R.id.imgDonate);
		imgLightDonate = (ImageView) findViewById(R.id.imgLightDonate);
		getButtonVisible();
		buttonAdapter = new ButtonAdapter(context, R.layout.adapter_button, arrButton);
		lvButton.setAdapter(buttonAdapter);
		// With the divider removed, ListView reports a divider height of 0, which
		// updateListViewHeight relies on.
		lvButton.setDivider(null);

		MaterialRippleLayout.on(btnAbout).rippleColor(Color.parseColor("#585858")).rippleAlpha(0.2f).rippleHover(true).rippleOverlay(true).create();
		MaterialRippleLayout.on(btnSettings).rippleColor(Color.parseColor("#585858")).rippleAlpha(0.2f).rippleHover(true).rippleOverlay(true).create();
	}

	/**
	 * LIGHT is assumed when no theme is stored. A stored value matching none of the branches
	 * leaves the background as it was.
	 */
	private void setThemes() {
		if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.LIGHT.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom);
		} else if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.DARK.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom_dark);
		} else if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.GREEN.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom_green);
		} else if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.DARK_GREEN.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom_dark_green);
		} else if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.BLUE.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom_blue);
		} else if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.BLUE_SKY.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom_blue_sky);
		} else if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.FIRE_BRICK.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom_fire_brick);
		} else if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.MAROON.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom_maroon);
		} else if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.PURPLE.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom_purple);
		} else if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.MEDIUM_PURPLE.toString())) {
			layoutHome.setBackgroundResource(R.drawable.bg_custom_medium_purple);
		}
	}

	/**
	 * White text and light icons, which onResume uses for every theme other than LIGHT.
	 */
	public void visibleViewLight() {
		tvAbout.setTextColor(getResources().getColor(R.color.White));
		tvSettings.setTextColor(getResources().getColor(R.color.White));
		tvDonate.setTextColor(getResources().getColor(R.color.White));

		imgAbout.setVisibility(View.GONE);
		imgLightAbout.setVisibility(View.VISIBLE);
		imgSettings.setVisibility(View.GONE);
		imgLightSettings.setVisibility(View.VISIBLE);
		imgDonate.setVisibility(View.GONE);
		imgLightDonate.setVisibility(View.VISIBLE);
	}

	/**
	 * Black text and dark icons, which onResume uses for the LIGHT theme.
	 */
	public void visibleViewDark() {
		tvAbout.setTextColor(getResources().getColor(R.color.Black));
		tvSettings.setTextColor(getResources().getColor(R.color.Black));
		tvDonate.setTextColor(getResources().getColor(R.color.Black));
		imgAbout.setVisibility(View.VISIBLE);
		imgLightAbout.setVisibility(View.GONE);
		imgSettings.setVisibility(View.VISIBLE);
		imgLightSettings.setVisibility(View.GONE);
		imgDonate.setVisibility(View.VISIBLE);
		imgLightDonate.setVisibility(View.GONE);
	}

	/**
	 * Looks for the named binary in a fixed set of directories and stops at the first hit. It
	 * overwrites isRooted with the result, which also changes how changeAirPlane behaves.
	 */
	public boolean checkRoot(String binaryName) {
		boolean found = false;
		String[] places = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
				"/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };
		for (String where : places) {
			if (new File(where + binaryName).exists()) {
				found = true;
				break;
			}
		}
		isRooted = found;
		return found;
	}
	/**
	 * Shell.SU.available starts an su process and may block while the user answers a superuser
	 * prompt, so it runs on the pool executor. onPostExecute then applies the result on the UI
	 * thread.
	 */
	public void checkRoot() {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if(!SharedPreference.getBoolean(context, Keys.SU_GRANTED, false)){
				}	
			}
			@Override
			protected Boolean doInBackground(Void... params) {
				return Shell.SU.available();
			}
			@SuppressLint("InlinedApi")
			@Override
			protected void onPostExecute(Boolean result) {
				Utils.dismissCurrentDialog();
				isRooted = result;
				// Without root the dialog cannot be cancelled, and its only button ends the
				// process with System.exit.
				if (!result) {
					AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
							context, android.R.style.Theme_Holo_Light_NoActionBar_TranslucentDecor));
					builder.setTitle(context.getString(R.string.check_rooted));
					builder.setMessage(context.getResources().getString(R.string.txt_notRooted));
					builder.setCancelable(false);
					builder.setNegativeButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					});
					// An exception while showing the dialog is swallowed, which leaves the app
					// running with isRooted false.
					try {
						builder.create().show();
					} catch (Exception e) {
					}
				}else{
					// SU_GRANTED is only ever set to true here and is never cleared.
					SharedPreference.setBoolean(context, Keys.SU_GRANTED, true);
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * Called after the settings screen returns. It posts the persistent capture notification when
	 * enabled, or cancels it otherwise.
	 */
	public void checkStatusOther() {
		if (SharedPreference.getBoolean(context, Keys.SHOW_NOTIFI_CAPTURE_SCREEN, false)) {
			showNotificationCapture();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				checkAccessStoragePermission();
			}
		} else {
			NotificationManager manager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
			// An earlier instance may have posted the capture notification, so it is cancelled
			// whether or not this one did.
			manager.cancel(NOTIFICATION_ID);
		}
	}
	/**
	 * Callers pass Action constants, and equals compares them with each case. The cases are
	 * independent ifs on distinct constants, so at most one matches. MyProcess does the work on a
	 * pool thread, keeping the UI thread free.
	 */
	public void actionFromUser(final Object action) {

		new AsyncTask<Void, Void, Void>() {

			protected void onPreExecute() {
				super.onPreExecute();
				
			};

			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
			};

			@Override
			protected Void doInBackground(Void... params) {
				if (action.equals(Action.SHOW_BUTTON_CAPTURE)) {
					// Starts the floating capture service, posts its notification, and closes this
					// screen.
					startService(new Intent(getApplicationContext(), CaptureButton.class));
					showNotification();
					finish();
				}

				if (action.equals(Action.POWER_OFF)) {
					new MyProcess(context).doShutdown();
				}

				if (action.equals(Action.HOT_REBOOT)) {
					new MyProcess(context).doHotReboot();
				}

				if (action.equals(Action.REBOOT)) {
					new MyProcess(context).doReboot();
				}

				if (action.equals(Action.REBOOT_RECOVERY)) {
					new MyProcess(context).doRecovery();
				}

				if (action.equals(Action.SAFE_MODE)) {
					new MyProcess(context).doSafeMode();
				}

				if (action.equals(Action.REBOOT_BOOTLOADER)) {
					new MyProcess(context).doBootloader();
				}

				if (action.equals(Action.REBOOT_DOWNLOAD_MOD)) {
					new MyProcess(context).doDownloadMode();
				}

				if (action.equals(Action.SHOW_REGISTER_ADMIN)) {
					Intent intent = new Intent(context, ActivityEnableDevcieAdmin.class);
					// NEW_TASK is added because the admin screen is started from a background
					// task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}

				return null;
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@SuppressLint("NewApi")
	public void showNotification() {
		String subject = context.getString(R.string.app_name);
		String body = context.getString(R.string.setting_capture);
		NotificationManager NM = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
		Intent intent = new Intent(getApplicationContext(), ActivityCaptureScreen.class);
		intent.putExtra("notificationId", String.valueOf(NOTIFICATION_ID_BUTTON));
		PendingIntent intentDelete = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent intent1 = new Intent(getApplicationContext(), ActivityCaptureScreen.class);
		PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 2, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		// Notification.Builder.build needs API 16, so nothing is posted on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification.Builder(this).setContentTitle(subject).setContentText(body)
					.setSmallIcon(R.drawable.capture_icon).setContentIntent(pending).setDeleteIntent(intentDelete)
					.build();
			NM.notify(NOTIFICATION_ID_BUTTON, notification);
		}
	}

	@SuppressLint("NewApi")
	public void showNotificationCapture() {
		String subject = context.getString(R.string.app_name);
		String body = context.getString(R.string.setting_capture);
		NotificationManager NM = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
		Intent intent = new Intent(getApplicationContext(), ActivityCaptureScreen.class);
		PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notifyCapture = new Notification.Builder(this).setContentTitle(subject).setContentText(body)
					.setSmallIcon(R.drawable.capture_icon).setContentIntent(pending).build();
			// FLAG_NO_CLEAR keeps the notification through a clear-all, so only checkStatusOther's
			// cancel removes it.
			notifyCapture.flags = Notification.FLAG_NO_CLEAR;
			NM.notify(NOTIFICATION_ID, notifyCapture);
		}
	}

	@SuppressLint("InlinedApi")
	public void changeAirPlane() {
		boolean isEnabled;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			isEnabled = Settings.System.getInt(this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
			Settings.System.putInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);
		} else {
			isEnabled = Settings.System.getInt(this.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
			Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", !isEnabled);
			this.sendBroadcast(intent);
		} else {
			if (isRooted) {
				// mode is the inverse of the value read at this point, 1 when off and 0 when on,
				// and both commands use it so the setting and the broadcast agree.
				int mode = this.isFlightModeEnabled(context) ? 0 : 1;

				final String COMMAND_FLIGHT_MODE_1 = "settings put global airplane_mode_on";
				final String COMMAND_FLIGHT_MODE_2 = "am broadcast -a android.intent.action.AIRPLANE_MODE --ez state";

				final String command1 = COMMAND_FLIGHT_MODE_1 + " " + mode;
				final String command2 = COMMAND_FLIGHT_MODE_2 + " " + mode;
				final List<String> commands = new ArrayList<String>();
				commands.add(command1);
				commands.add(command2);
				// Shell.SU.run blocks until the su process exits, so it runs on its own thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						Shell.SU.run(commands);

					}
				}).start();
			} else {
				startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		}
		// The list is refreshed now, after one second and after two seconds, so it is redrawn
		// again once the asynchronous change has had time to apply. The Handlers post to the UI
		// thread that calls this method.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(buttonAdapter!=null)
					buttonAdapter.notifyDataSetChanged();
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(buttonAdapter!=null)
							buttonAdapter.notifyDataSetChanged();
					}
				}, 1000);
			}
		}, 1000);
		if(buttonAdapter!=null)
			buttonAdapter.notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	private boolean isFlightModeEnabled(Context context) {
		// Settings.Global exists from API 17, the first level above JELLY_BEAN.
		return (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
				? (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1)
				: (Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1);
	}

	/**
	 * The answer comes back to onActivityResult under ADMIN_INTENT, which shows a success or
	 * failure toast.
	 */
	public void unlockMyAdmin() {
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mComponentName);
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
				context.getString(R.string.register_admin_description));
		startActivityForResult(intent, ADMIN_INTENT);
	}

	/**
	 * Sizes the window to the SCREEN_WIDTH stored in onCreate. A stored 0 is used as the width if
	 * none was stored.
	 */
	public void showDialogRateApp() {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityMain.this).edit();
		final String checkNetwork = getResources().getString(R.string.txt_checkNetwork);
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_quickreboot_rate);
		dialog.setCancelable(true);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = SharedPreference.getInt(context, Keys.SCREEN_WIDTH, 0);
		dialog.getWindow().setAttributes(lp);

		TextView btRate = (TextView) dialog.findViewById(R.id.btRate);
		MaterialRippleLayout.on(btRate).rippleColor(Color.parseColor("#585858")).rippleAlpha(0.2f).rippleHover(true).rippleOverlay(true).create();
		btRate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ConnectivityManager cm = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
				NetworkInfo ni = cm.getActiveNetworkInfo();
				// Without a connection the store is not opened, and only a toast is shown.
				if (ni != null && ni.isConnected()) {
					rateAppMarket();
				} else {
					Toast.makeText(getApplicationContext(), checkNetwork, Toast.LENGTH_LONG).show();
				}
				dialog.cancel();
			}
		});
		TextView btLater = (TextView) dialog.findViewById(R.id.btLater);
		MaterialRippleLayout.on(btLater).rippleColor(Color.parseColor("#585858")).rippleAlpha(0.2f).rippleHover(true).rippleOverlay(true).create();
		btLater.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only this instance stops asking. A new instance starts with statusCheck true
				// again.
				statusCheck = false;
				dialog.cancel();
			}
		});
		TextView btNever = (TextView) dialog.findViewById(R.id.btNever);
		MaterialRippleLayout.on(btNever).rippleColor(Color.parseColor("#585858")).rippleAlpha(0.2f).rippleHover(true).rippleOverlay(true).create();
		btNever.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// commit writes synchronously, so the value is saved before the dialog closes.
				editor.putBoolean(Keys.RATE.toString(), false);
				editor.commit();
				dialog.cancel();
			}
		});

		dialog.show();

	}

	/**
	 * Turns the prompt off first, so it stays off even if opening the store fails. It then tries
	 * the market scheme and falls back to the https store page when no app handles that scheme.
	 */
	public void rateAppMarket() {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityMain.this).edit();
		editor.putBoolean(Keys.RATE.toString(), false);
		editor.commit();

		String checkMarkert = getResources().getString(R.string.txt_CheckMarket);
		Uri uri = Uri.parse("market://details?id=velvarel.quickreboot");
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, checkMarkert, Toast.LENGTH_LONG).show();
			myAppLinkToMarket
					.setData(Uri.parse("https://play.google.com/store/apps/details?id=velvarel.quickreboot"));
			startActivity(myAppLinkToMarket);
		}
	}

	/**
	 * Locks and closes this screen when the admin is active, and otherwise opens the activation
	 * prompt.
	 */
	public void lockScreen() {
		mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		mComponentName = new ComponentName(context, ReceiverMyAdmin.class);
		boolean isAdmin = mDevicePolicyManager.isAdminActive(mComponentName);
		if (isAdmin) {
			mDevicePolicyManager.lockNow();
			finish();
		} else {
			unlockMyAdmin();
		}
	}
	public void powerOff(){
		// Confirmation defaults to on. With it on, Utils shows a confirmation for the given
		// Action. With it off, a progress dialog is shown and the action runs at once. The other
		// reboot methods below follow this pattern with their own strings and actions.
		if (SharedPreference.getBoolean(context, Keys.SHOW_DIALOG_CONFIM, true)) {
			Utils.showDialogConfirmInApp(context,getString(R.string.confirm_shudown), Action.POWER_OFF);
		} else {
			Utils.showProgressDialogAll(context, context.getString(R.string.lbl_progress_power_off));
			actionFromUser(Action.POWER_OFF);
		}
	}
	public void hotReboot(){
		if (SharedPreference.getBoolean(context, Keys.SHOW_DIALOG_CONFIM, true)) {
			Utils.showDialogConfirmInApp(context,getString(R.string.confirm_hot_reboot), Action.HOT_REBOOT);
		} else {
			Utils.showProgressDialogAll(context, context.getString(R.string.lbl_progress_hot_reboot));
			actionFromUser(Action.HOT_REBOOT);
		}
	}
	public void reboot(){
		if (SharedPreference.getBoolean(context, Keys.SHOW_DIALOG_CONFIM, true)) {
			Utils.showDialogConfirmInApp(context,getString(R.string.confirm_reboot), Action.REBOOT);
		} else {
			Utils.showProgressDialogAll(context, context.getString(R.string.lbl_progress_reboot));
			actionFromUser(Action.REBOOT);
		}
	}
	public void rebootRecovery(){
		if (SharedPreference.getBoolean(context, Keys.SHOW_DIALOG_CONFIM, true)) {
			Utils.showDialogConfirmInApp(context,getString(R.string.confirm_reboot_recovery), Action.REBOOT_RECOVERY);
		} else {
			Utils.showProgressDialogAll(context, context.getString(R.string.lbl_progress_reboot_recovery));
			actionFromUser(Action.REBOOT_RECOVERY);
		}
	}
	public void rebootSafeMode(){
		if (SharedPreference.getBoolean(context, Keys.SHOW_DIALOG_CONFIM, true)) {
			Utils.showDialogConfirmInApp(context,getString(R.string.confirm_reboot_safe_mode), Action.SAFE_MODE);
		} else {
			Utils.showProgressDialogAll(context, context.getString(R.string.lbl_progress_reboot_safe_mode));
			actionFromUser(Action.SAFE_MODE);
		}
	}
	public void rebootBootloader(){
		if (SharedPreference.getBoolean(context, Keys.SHOW_DIALOG_CONFIM, true)) {
			Utils.showDialogConfirmInApp(context,getString(R.string.confirm_reboot_bootloader), Action.REBOOT_BOOTLOADER);
		} else {
			Utils.showProgressDialogAll(context, context.getString(R.string.lbl_progress_reboot_bootloader));
			actionFromUser(Action.REBOOT_BOOTLOADER);
		}
	}
	public void rebootDownloadMod(){
		if (SharedPreference.getBoolean(context, Keys.SHOW_DIALOG_CONFIM, true)) {
			Utils.showDialogConfirmInApp(context,	getString(R.string.confirm_reboot_download_mod), Action.REBOOT_DOWNLOAD_MOD);
		} else {
			Utils.showProgressDialogAll(context, context.getString(R.string.lbl_progress_reboot_downloadmod));
			actionFromUser(Action.REBOOT_DOWNLOAD_MOD);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The overlay screen answers here, and its case in onRequestPermissionsResult tells a denial.
		if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
			onRequestPermissionsResult(requestCode, new String[0], new int[0]);
		}
		// Any result other than RESULT_OK, including backing out, counts as failure.
		if (requestCode == ADMIN_INTENT) {
			if (resultCode == RESULT_OK) {
				Toast.makeText(getApplicationContext(), context.getString(R.string.register_admin_success),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), context.getString(R.string.register_admin_failed),
						Toast.LENGTH_SHORT).show();
			}
		}
		// The settings screen may have changed the switches or the capture notification option, so
		// both are reapplied.
		if (requestCode == REQUEST_CODE_MENU) {
			getButtonVisible();
			checkStatusOther();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setThemes();
		if (SharedPreference.get(context, Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.LIGHT.toString())) {
			visibleViewDark();
		} else {
			visibleViewLight();
		}
		getButtonVisible();
		
		// Show about if new version quickreboot
		if (SharedPreference.getBoolean(context, Keys.ABOUT_NEW_VERSION, true)) {
			Utils.showAboutNewVersion(context);
			SharedPreference.setBoolean(context, Keys.ABOUT_NEW_VERSION, false);
		}
		// Runs last and may restart the activity after a language change made in settings.
		setDefaultLanguage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		int numberCheck = Integer.parseInt(SharedPreference.get(context, Keys.NUMBER, "0"));
		numberCheck++;
		SharedPreference.set(context, Keys.NUMBER, String.valueOf(numberCheck));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutMain:
			// Tapping the background outside the panel closes the screen.
			finish();
			break;
		case R.id.btnAbout:
			Utils.showDialogAbout(context);
			break;
		case R.id.btnSettings:
			Intent intent = new Intent(context, ActivityPreferences.class);
			// Started for result so that REQUEST_CODE_MENU rebuilds the list on return.
			startActivityForResult(intent, REQUEST_CODE_MENU);
			break;
		case R.id.btnDonate:
			startActivity(new Intent(context, ActivityInAppBilling.class));
			break;
		}
	}
	/**
	 * Builds every row fresh and measures it unconstrained with measure(0, 0), then sums the
	 * heights and sets that fixed height on the ListView. Four rows of 120px give 480, plus a
	 * divider term that is 0 with the divider removed. The count is at least 2, because POWER_OFF
	 * and REBOOT are always in the list.
	 */
	private void updateListViewHeight(ButtonAdapter adapter, ListView myListView) {
		if(adapter!=null && myListView!=null){
			int totalHeight = 0;
			final int adapterCount = adapter.getCount();
			for (int position = 0; position < adapterCount; position++) {
				View listItem = adapter.getView(position, null, myListView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = myListView.getLayoutParams();
			params.height = totalHeight + (myListView.getDividerHeight() * (adapterCount - 1));
			myListView.setLayoutParams(params);
		}
	}
}
