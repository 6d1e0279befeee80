package com.selvovel.candlelight.preference;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.selvovel.candlelight.R;

/**
 * The settings screen. It writes into the SharedPreferences "SharePreference" what
 * CandleLightActivity reads: blow_detection and play_music as the strings "true" and "false", and
 * background, candle and flame as int colours (ColorPreference).
 */
public class PreferenceMainScreen extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	private static final String[] SWITCHES = { "blow_detection", "play_music" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("SharePreference");
		addPreferencesFromResource(R.xml.settings);
		SharedPreferences preference = getPreferenceManager().getSharedPreferences();
		for (String key : SWITCHES) {
			CheckBoxPreference box = (CheckBoxPreference) findPreference(key);
			box.setChecked(preference.getString(key, "false").equals("true"));
			box.setOnPreferenceChangeListener(this);
		}
	}

	/** The check boxes don't persist themselves: their state is stored here as a string. */
	@Override
	public boolean onPreferenceChange(Preference box, Object checked) {
		getPreferenceManager().getSharedPreferences().edit()
				.putString(box.getKey(), checked.toString()).commit();
		return true;
	}
}
