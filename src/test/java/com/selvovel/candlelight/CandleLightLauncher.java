/*
 * Prints the background colour, the candle bitmap and six flame frames of a freshly set-up
 * CandleLightActivity, sampling a frame after every 120 ms of real time; it asserts nothing.
 */
package com.selvovel.candlelight;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts CandleLightActivity under Robolectric, lets the flame run a few frames and prints what the
 * screen shows. Not a test: run it with mvn test -Dtest=CandleLightLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class CandleLightLauncher {

	@Test
	public void launch() throws InterruptedException {
		CandleLightActivity activity = Robolectric.buildActivity(CandleLightActivity.class).setup()
				.get();
		System.out.println("Background: #" + Integer.toHexString(
				((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor()));
		Bitmap candle = ((BitmapDrawable) activity.candleImageView.getDrawable()).getBitmap();
		System.out.println("Candle: " + describe(candle));
		for (int frame = 0; frame < 6; frame++) {
			// The real sleep gives the Timer thread time to post the next frame, and the idle
			// draws it, so consecutive lines can show different frames.
			Thread.sleep(120);
			shadowOf(Looper.getMainLooper()).idle();
			ImageView flame = activity.flamImageView;
			System.out.println("Flame frame " + frame + ": "
					+ describe(((BitmapDrawable) flame.getDrawable()).getBitmap()));
		}
	}

	/**
	 * Gives the size and the ARGB hex of the centre pixel; toHexString drops leading zeros, so an
	 * opaque pixel prints eight digits and a fully transparent one prints as #0.
	 */
	private static String describe(Bitmap bitmap) {
		return bitmap.getWidth() + "x" + bitmap.getHeight() + ", centre #"
				+ Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
	}
}
