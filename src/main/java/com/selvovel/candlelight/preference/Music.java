package com.selvovel.candlelight.preference;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music: loops one raw sound, with one player at a time.
 */
public class Music {

	private static MediaPlayer player = null;

	/** Stops whatever is playing, then loops the raw resource resId. */
	public static void play(Context context, int resId) {
		stop(context);
		player = MediaPlayer.create(context, resId);
		// create gives null when the sound can't be opened
		if (player != null) {
			player.setLooping(true);
			player.start();
		}
	}

	public static void stop(Context context) {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
