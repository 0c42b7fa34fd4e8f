package velvarel.quickreboot;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. Each option is stored in the default SharedPreferences under its
 * Utils.Keys name, where ActivityMain and the widgets read it.
 */
public class ActivityPreferences extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
