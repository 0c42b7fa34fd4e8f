/*
 * Shows whether ReceiverMyAdmin is an active device admin and lets the user activate or remove it.
 * onCreate looks up the DevicePolicyManager and the admin's ComponentName once, and later steps
 * reuse both. onResume and the remove button both refresh the title from isAdminActive, so the
 * title matches the state after the system prompt closes. Activation goes through the system's
 * add-admin screen started for result, and onActivityResult reports its answer as a toast.
 */
package velvarel.quickreboot;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Activates or removes ReceiverMyAdmin, the device admin that locking the screen needs.
 */
public class ActivityEnableDevcieAdmin extends Activity implements OnClickListener {

	/**
	 * onActivityResult compares against this request code to tell the activation prompt's answer
	 * from any other result.
	 */
	private static final int ADMIN_INTENT = 15;

	private DevicePolicyManager mDevicePolicyManager;
	private ComponentName mComponentName;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.active_administrator);
		mDevicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		mComponentName = new ComponentName(this, ReceiverMyAdmin.class);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		findViewById(R.id.btEnableAdmin).setOnClickListener(this);
		findViewById(R.id.btDisableAdmin).setOnClickListener(this);
		// A tap outside the panel closes; taps on the panel itself are consumed.
		findViewById(R.id.layoutMain).setOnClickListener(this);
		findViewById(R.id.layoutCenter).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateTitle();
	}

	/**
	 * The title offers the opposite of the current state: the disable text while the admin is
	 * active, the enable text while it is not.
	 */
	private void updateTitle() {
		tvTitle.setText(mDevicePolicyManager.isAdminActive(mComponentName) ? R.string.title_disable_my_admin
				: R.string.title_enable_my_admin);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btEnableAdmin:
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mComponentName);
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.register_admin_description));
			// The answer arrives in onActivityResult. The title is refreshed by onResume when the
			// prompt closes, not by this method.
			startActivityForResult(intent, ADMIN_INTENT);
			break;
		case R.id.btDisableAdmin:
			// Removal needs no prompt and no onResume follows, so the title is refreshed right
			// after it.
			mDevicePolicyManager.removeActiveAdmin(mComponentName);
			Toast.makeText(this, getString(R.string.register_admin_removed), Toast.LENGTH_SHORT).show();
			updateTitle();
			break;
		// Only the outer layout finishes the screen. layoutCenter's click matches no case and does
		// nothing.
		case R.id.layoutMain:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ADMIN_INTENT) {
			// Only the add-admin request is reported. Any result other than RESULT_OK, such as the
			// user backing out, counts as a failure.
			Toast.makeText(this, getString(resultCode == RESULT_OK ? R.string.register_admin_success
					: R.string.register_admin_failed), Toast.LENGTH_SHORT).show();
		}
	}
}
