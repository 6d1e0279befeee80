// Stand-in for the MobileCore SDK, an ad service that is not rebuilt here: there is no ad network, so
// init and the offer wall only leave a line in the log.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

	private static final String TAG = "MobileCore";

	public enum LOG_TYPE {
		PRODUCTION
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
		Log.i(TAG, "init " + devHash + ": no ad network here");
	}

	public static void showOfferWall(Activity activity, Object callback) {
		Log.i(TAG, "showOfferWall: no ad network here");
	}
}
