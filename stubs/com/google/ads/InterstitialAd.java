// Stand-in for the legacy AdMob SDK's InterstitialAd, an ad service that is not rebuilt here: there is
// no ad network, so an ad never becomes ready; a request or a show only leaves a line in the log.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {

	private static final String TAG = "InterstitialAd";

	private final String adUnitId;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd " + adUnitId + ": no ad network here");
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
		Log.i(TAG, "show " + adUnitId + ": no ad loaded");
	}
}
