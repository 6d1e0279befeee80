// Small working replacement for the RateMyApp library, written from its caller: it counts launches and
// days in SharedPreferences and, once both are reached, asks the user to rate the app.
package com.ralvador.library.ratemyapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateMyApp {

	private static final String PREFERENCES = "ratemyapp";
	private static final String LAUNCHES = "launches";
	private static final String FIRST_LAUNCH = "first_launch";
	private static final String DO_NOT_SHOW = "do_not_show";
	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	private final Activity activity;
	private final String appTitle;
	private final int daysUntilPrompt;
	private final int launchesUntilPrompt;
	private int textColor = Color.WHITE;
	private int textSize = 16;
	private Typeface fontStyle = Typeface.DEFAULT;
	private String message = "";
	private AlertDialog dialog;

	public RateMyApp(Activity activity, String appTitle, int daysUntilPrompt,
			int launchesUntilPrompt) {
		this.activity = activity;
		this.appTitle = appTitle;
		this.daysUntilPrompt = daysUntilPrompt;
		this.launchesUntilPrompt = launchesUntilPrompt;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setFontStyle(Typeface fontStyle) {
		this.fontStyle = fontStyle;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public AlertDialog getDialog() {
		return dialog;
	}

	/** Counts this launch and shows the prompt once enough launches and days have passed. */
	public void start() {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE);
		if (preferences.getBoolean(DO_NOT_SHOW, false)) {
			return;
		}
		int launches = preferences.getInt(LAUNCHES, 0) + 1;
		long now = System.currentTimeMillis();
		long firstLaunch = preferences.getLong(FIRST_LAUNCH, now);
		preferences.edit().putInt(LAUNCHES, launches).putLong(FIRST_LAUNCH, firstLaunch).commit();
		if (launches < launchesUntilPrompt || now - firstLaunch < daysUntilPrompt * DAY_MS) {
			return;
		}

		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.DKGRAY);
		content.setPadding(24, 24, 24, 24);
		for (String text : new String[] { appTitle, message }) {
			TextView view = new TextView(activity);
			view.setText(text);
			view.setTextColor(textColor);
			view.setTextSize(textSize);
			view.setTypeface(fontStyle);
			content.addView(view);
		}
		dialog = new AlertDialog.Builder(activity).setView(content)
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + activity.getPackageName())));
					}
				}).setNeutralButton("Do not show again", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						preferences.edit().putBoolean(DO_NOT_SHOW, true).commit();
					}
				}).setNegativeButton("Later", null).show();
	}
}
