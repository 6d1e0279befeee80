/*
 * Checks the round trip of a setting. It ticks blow_detection through the list and types colours
 * into background, reads what was stored, reopens the screen to see the values shown again, and
 * starts CandleLightActivity to see it apply them.
 */
package com.selvovel.candlelight.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.widget.ListAdapter;

import com.selvovel.candlelight.CandleLightActivity;
import com.selvovel.candlelight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceMainScreenTest {

	private static PreferenceMainScreen open() {
		PreferenceMainScreen screen = Robolectric.buildActivity(PreferenceMainScreen.class).setup()
				.get();
		// Idling lets work posted during setup run before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@Test
	public void choicesLandInSharePreferenceAsTheActivityReadsThem() {
		PreferenceMainScreen screen = open();
		ListAdapter items = screen.getPreferenceScreen().getRootAdapter();
		// The check box is clicked at its adapter position in the list view, as a user would click
		// it, so that the change listener storing "true" runs.
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItem(i) == screen.findPreference("blow_detection")) {
				screen.getListView().performItemClick(null, i, i);
			}
		}
		ColorPreference background = (ColorPreference) screen.findPreference("background");
		// setText persists through persistString, so navy is stored as 0xFF000080.
		background.setText("navy");
		// Color.parseColor throws on an unknown name, so persistString returns false and navy
		// stays stored.
		background.setText("no such colour");

		SharedPreferences preference = screen.getSharedPreferences("SharePreference",
				Context.MODE_PRIVATE);
		assertEquals("true", preference.getString("blow_detection", null));
		assertEquals(0xFF000080, preference.getInt("background", 0));

		PreferenceMainScreen reopened = open();
		assertTrue(((CheckBoxPreference) reopened.findPreference("blow_detection")).isChecked());
		// getPersistedString formats the stored int with #%08X, so navy comes back as #FF000080
		// rather than as the name typed.
		assertEquals("#FF000080", ((ColorPreference) reopened.findPreference("background")).getText());
		// The activity reads the same file, so its background must take the colour chosen on the
		// screen.
		CandleLightActivity activity = Robolectric.buildActivity(CandleLightActivity.class).setup()
				.get();
		assertEquals(0xFF000080,
				((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
	}
}
