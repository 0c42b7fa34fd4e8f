package velvarel.quickreboot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.vending.billing.StoreBilling;

/**
 * The donate screen: one of three donations is chosen and bought through the store's billing
 * service.
 */
public class ActivityInAppBilling extends Activity implements OnClickListener {

	public static final String SKU_SMALL_DONATE = "small_donate";
	public static final String SKU_MEDIUM_DONATE = "medium_donate";
	public static final String SKU_LARGE_DONATE = "large_donate";

	private RadioButton smallDonate, mediumDonate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billing);
		smallDonate = (RadioButton) findViewById(R.id.smallDonate);
		mediumDonate = (RadioButton) findViewById(R.id.mediumDonate);
		findViewById(R.id.btDonate).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String sku = smallDonate.isChecked() ? SKU_SMALL_DONATE
				: mediumDonate.isChecked() ? SKU_MEDIUM_DONATE : SKU_LARGE_DONATE;
		// Only a paid donation is thanked; an unpaid one leaves the screen as it is.
		if (StoreBilling.purchase(sku)) {
			Toast.makeText(this, getString(R.string.donation_description), Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
