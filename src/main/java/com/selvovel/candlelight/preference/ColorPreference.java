package com.selvovel.candlelight.preference;

import android.content.Context;
import android.graphics.Color;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * A colour typed as a name ("red") or as #RRGGBB / #AARRGGBB, persisted as an int ARGB colour.
 * 0 means no colour was chosen.
 */
public class ColorPreference extends EditTextPreference {

	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getPersistedString(String defaultReturnValue) {
		return String.format("#%08X", getPersistedInt(0));
	}

	@Override
	protected boolean persistString(String value) {
		try {
			return persistInt(Color.parseColor(value.trim()));
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
