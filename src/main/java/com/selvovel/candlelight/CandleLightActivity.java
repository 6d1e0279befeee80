/*
 * Shows an animated candle flame whose frames, tilt and tint follow the accelerometer and the
 * stored preferences, and can put the flame out when the microphone hears blowing. A
 * java.util.Timer raises the shared frame counter on its own thread and posts UPDATE_TEXTVIEW to
 * mHandler, which draws the next frame on the main thread. onSensorChanged sets the orientation
 * fields that choose and scale that frame. A separate Handler loop, mPollTask, reads the
 * SoundMeter amplitude every 300 ms. onStart, onStop and onRestart start and release the timer,
 * the polling and the sensor listener, while the back key and the menu lead to exit, rating and ad
 * screens.
 */
package com.selvovel.candlelight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvador.library.ratemyapp.RateMyApp;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.selvovel.candlelight.preference.Music;
import com.selvovel.candlelight.preference.PreferenceMainScreen;
import com.selvovel.candlelight.preference.SoundMeter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself both as the accelerometer listener and as the interstitial's ad listener; the
 * ad callbacks at the end do nothing.
 */
public class CandleLightActivity extends Activity implements SensorEventListener, AdListener {

	private RateMyApp rate;
	private InterstitialAd interstitial;
	private Sensor mAccelerometer;
	private AnimationDrawable animation;
	/**
	 * transparentBitmap is decoded from R.drawable.smoke_22 and set as the image whenever the
	 * candle or flame is drawn through a tinted background; of flamBitmap only the width is used,
	 * as the width every flame frame is scaled to.
	 */
	private Bitmap transparentBitmap, flamBitmap;
	/**
	 * Scratch value reused for the background, candle and flame colours read from preferences,
	 * where 0 means no colour was chosen.
	 */
	int color ;
	private RelativeLayout mainLayout;
	ImageView candleImageView;
	ImageView flamImageView;
	ImageView smokemageView;
	ImageView settings;
	ImageView promo;
	private SensorManager mSensorManager;
	private static String TAG = "TimerTaskExample";
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	/**
	 * Timer start delay and repeat period, in milliseconds.
	 */
	private static int delay = 100;
	private static int period = 100;
	private Handler mHandler = null;
	private static final int UPDATE_TEXTVIEW = 0;
	/**
	 * Frame index kept in 0..11, raised on the Timer thread and read or reset on the main thread,
	 * hence volatile; being static it is shared by every instance of the activity.
	 */
	private static volatile int count = 0;
	/**
	 * While true, the Timer task keeps sleeping in 100 ms steps before it moves to the next frame.
	 */
	private boolean isPause = false;
	/**
	 * True while the flame is out; the candle tap and the blow check read it to choose between
	 * lighting and putting out.
	 */
	private boolean isStop = true;
	private SoundMeter mSensor;
	private SharedPreferences preference;

	/**
	 * Set by onSensorChanged and read by updateTextView: xOrenitation 0, 1 or 2 picks straight,
	 * tilted or mirrored tilted frames, yOrenitation picks the frame height, and tiltFrame is the
	 * asset number base for tilted frames.
	 */
	private int xOrenitation, yOrenitation, tiltFrame, mPollDelay;
	/**
	 * Milliseconds between amplitude reads.
	 */
	private static final int POLL_INTERVAL = 300;

	/** config state **/
	private int mThreshold = 12;

	/**
	 * While true, polling ends itself after 10000 ticks; stop() clears it, and onCreate and
	 * onRestart set it again.
	 */
	private boolean mTestMode = true;
	private int mTickCount = 0;

	// ---------------------------------------------------------
	// Loops and Threads

	private Runnable mSleepTask = new Runnable() {
		public void run() {
			start();
		}
	};

	/**
	 * Runs on the main thread through mHandler and reposts itself every POLL_INTERVAL. A reading
	 * above mThreshold puts the flame out only when the blow_detection preference is the string
	 * "true". With mTestMode set, the loop ends after tick 10001, about 10001 × 300 ms, roughly 50
	 * minutes; sleep() is taken only when mTestMode is false and mPollDelay is positive.
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = mSensor.getAmplitude();


			if (amp > mThreshold) {
				if (preference.getString("blow_detection", "false").equals(
						"true")) {
					stopTimer();
					isStop = true;
				}
			}
			mTickCount++;

			if ((mTestMode || mPollDelay > 0) && mTickCount > 10000) {
				if (mTestMode) {

					stop();
				} else {
					sleep();
				}
			} else {

				mHandler.postDelayed(mPollTask, POLL_INTERVAL);
			}
		}
	};

	/**
	 * Order matters: preferences are read before setupWidget, which needs them and creates
	 * mHandler, and start() comes after both because it posts through mHandler and uses mSensor.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Has to run before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);

		preference = getSharedPreferences("SharePreference",
				Context.MODE_PRIVATE);
		try {
			decodeAsset("skin1_candle.png");
		} catch (IOException e) {

			e.printStackTrace();
		}
		// Loaded once here; updateTextView and stopTimer reuse these bitmaps on every frame.
		transparentBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.smoke_22);
		flamBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.candle_1);
		setupWidget();

		// initialize sound meter
		mSensor = new SoundMeter();
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Blow Bubbles");
		mTestMode = true;
		start();

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mAccelerometer = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_FASTEST);
		
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);

		settings = (ImageView) findViewById(R.id.settings);
		// Opens the settings screen; when this activity starts again, onStart calls setupWidget,
		// which rereads the changed preferences.
		settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						PreferenceMainScreen.class);
				startActivity(i);
				showMobileCoreOfferWall();

			}
		});
		promo = (ImageView) findViewById(R.id.promo);
		promo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAdmobInterstitial();				
			}
		});
		
		
		
		rate();

		/** Admob Integration **/
		interstitial = new InterstitialAd(this,"YOUR_ADMOB_AD_UNIT_ID");
		requestAdmobAd();
		
	}

	/**
	 * Loads a fresh interstitial; the listener is this activity, whose ad callbacks are empty, so
	 * load results are not acted on.
	 */
	private void requestAdmobAd(){
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		
		
		interstitial.setAdListener(this);
	}
	
	/**
	 * Shows the interstitial only if one has finished loading, then requests the next one in
	 * either case so a later call can have an ad ready.
	 */
	private void showAdmobInterstitial(){
		if (interstitial.isReady()) {
			interstitial.show();
		}
		requestAdmobAd();
	}
	
	
	
	//MobileCore Integration
	private void showMobileCoreOfferWall(){
		MobileCore.showOfferWall(this,null);
	}
	
	/**
	 * Configures the rating dialog's text colour, size, font from the sketchy.ttf asset and
	 * message, then calls start(); the object stays in rate so onPause can dismiss its dialog.
	 */
	private void rate() {
		rate = new RateMyApp(this, "Romantic Candle Light", 0, 3);

		/*
		 * You can customize your dialog by any of the following options
		 */

		// Setting the text color
		rate.setTextColor(Color.WHITE);

		// Setting the text size
		rate.setTextSize(15);

		// Setting Typeface to text
		Typeface font = Typeface.createFromAsset(getAssets(), "sketchy.ttf");
		rate.setFontStyle(font);

		rate.setMessage("If you enjoy this app, Please take a moment to rate it. We will be glad if you " +
				"rate it 5 stars and click the +1 button ;)\n " +
				"This will make us happy and ensure continue support for the app.");

		// Now, you can show the dialog wherever you want
		rate.start();
	}

	/**
	 * Binds the views and applies the stored background colour, candle colour and music setting;
	 * runs from onCreate and again from each onStart so changed settings show. It leaves the smoke
	 * animation as the smoke view's background, which the cast in startTimer relies on, and
	 * creates mHandler on the first call only.
	 */
	private void setupWidget() {
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		flamImageView = (ImageView) findViewById(R.id.flamImageView);
		candleImageView = (ImageView) findViewById(R.id.candleImageView);
		smokemageView = (ImageView) findViewById(R.id.smokemageView);
		smokemageView.setBackgroundResource(R.anim.animation);
		animation = (AnimationDrawable) smokemageView.getBackground();
		if (preference.getString("play_music", "false").equals("true"))
			Music.play(getBaseContext(), R.raw.tune);
		// A stored 0 means no background colour was picked, and black is used.
		color = preference.getInt("background", 0);
		
		
		if (color == 0) {
			mainLayout.setBackgroundColor(Color.BLACK);
		} else {

			mainLayout.setBackgroundColor(color);
		}

		color = preference.getInt("candle", 0);
		BitmapDrawable d1=null;
		
		if (color == 0) {
			String name = "skin1_candle";
			int res_id = getResources().getIdentifier(name, "drawable",
					getPackageName());
			
			d1 = (BitmapDrawable) getResources().getDrawable(res_id);
			
			candleImageView.setImageBitmap(d1.getBitmap());
		} else {
			String name = "skin1_candle";
			int res_id = getResources().getIdentifier(name, "drawable",
					getPackageName());
			
			d1 = (BitmapDrawable) getResources().getDrawable(res_id);

			// With a candle colour stored, the image becomes transparentBitmap and the skin is
			// drawn tinted behind it as the background.
			candleImageView.setImageBitmap(transparentBitmap);
			candleImageView.setBackgroundColor(Color.TRANSPARENT);
			candleImageView.setBackgroundDrawable(adjustColor(d1.getBitmap(),
					color));
		}
		// A tap lights a dark flame; with blow_detection "true", a tap on a lit flame does
		// nothing, so only blowing, through mPollTask, can put it out.
		candleImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isStop) {
					Log.i(TAG, "Start");
				} else {
					Log.i(TAG, "Stop");
				}
				if (isStop) {
					startTimer();
					isStop = false;
				} else {
					if (preference.getString("blow_detection", "false").equals(
							"false")) {
						stopTimer();
						isStop = true;
					}

				}
			}
		});
		// Created on the main thread, so updateTextView runs there even though the messages come
		// from the Timer thread. Made once, so that stop() removes the poll task start() posted.
		if (mHandler == null) mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case UPDATE_TEXTVIEW:
					try {
						updateTextView();

					} catch (IOException e) {

						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		};

	}

	/**
	 * Returns a new drawable of the bitmap carrying the filter; the colour is applied when it is
	 * drawn, and the bitmap's pixels stay unchanged.
	 */
	private Drawable adjustColor(Bitmap bitmap, int myColor) {

		// The colour channels become the matrix offsets, so the bitmap is
		// painted in that colour while its own alpha is kept
		int r = (0xFF0000 & myColor) / 65535;
		int g = (0xFF00 & myColor) / 255;
		int b = (myColor & 0xFF);
		ColorMatrix cm = new ColorMatrix(new float[] { 0, 0, 0, 0, r, 0, 0, 0,
				0, g, 0, 0, 0, 0, b, 0, 0, 0, 1, 0 });
		ColorFilter colfilter = new ColorMatrixColorFilter(cm);
		Drawable drawable = new BitmapDrawable(getResources(), bitmap);
		drawable.setColorFilter(colfilter);
		return drawable;
	}

	/**
	 * Runs after onCreate and after onRestart: it reapplies settings, resumes the accelerometer
	 * and lights the flame each time the screen comes back.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mSensorManager.registerListener(this, mAccelerometer,
				SensorManager.SENSOR_DELAY_FASTEST);
		setupWidget();
		startTimer();
		isStop = false;
	}

	/**
	 * Resets the tick count before the first post so each run of polling gets the full 10000
	 * ticks.
	 */
	private void start() {
		mTickCount = 0;
		mSensor.start();

		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	}

	/**
	 * Removes both the poll and the sleep callbacks so no pending run restarts the microphone, and
	 * clears mTestMode.
	 */
	private void stop() {
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mSensor.stop();
		mTestMode = false;
	}

	/**
	 * Pauses the microphone and restarts polling through mSleepTask after mPollDelay × 100 ms.
	 */
	private void sleep() {
		mSensor.stop();

		mHandler.postDelayed(mSleepTask, mPollDelay * 100);
	}

	/**
	 * Releases the accelerometer, the microphone and the flame's Timer when the screen is left. A
	 * rotation or an exit also comes through here before onDestroy. onRestart and onStart take them
	 * up again.
	 */
	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(this);
		stop();
		stopTimer();
		super.onStop();
	}

	/**
	 * onStop's stop() ended polling and cleared mTestMode; restoring test mode before start()
	 * makes the new run end itself again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		mTestMode = true;
		start();
	}

	public void onDestroy() {
		super.onDestroy();
		mSensorManager.unregisterListener(this);
		Music.stop(this);
	}

	/**
	 * Called on the main thread for each Timer tick. count is wrapped to 0..11 and added to
	 * tiltFrame: with tiltFrame at 310 after a tilt and count 3, the asset is candle_313.png. A
	 * missing tilted asset throws, and the catch falls back to candle_<count>.png. The frame is
	 * then scaled to flamBitmap's width and 400 or 300 px high for yOrenitation 1 or 2, and shown
	 * plain or tinted by the flame preference.
	 */
	private void updateTextView() throws IOException {
		Bitmap bmp = null;
		if (count > 11) {
			count = 0;
		}
		tiltFrame = tiltFrame + count;

		try {
			if (xOrenitation == 2) {

				Matrix matrix = new Matrix();
				// Mirrors the frame horizontally, so tilts to both sides share one set of assets.
				matrix.preScale(-1, 1);

				Bitmap bmp1 = decodeAsset("candle_" + tiltFrame + ".png");
				bmp = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(),
						bmp1.getHeight(), matrix, true);

			}

			if (xOrenitation == 1) {

				bmp = decodeAsset("candle_" + tiltFrame + ".png");

			}

			if (xOrenitation == 0) {
				bmp = decodeAsset("candle_" + count + ".png");

			}
		} catch (Exception e) {

			bmp = decodeAsset("candle_" + count + ".png");

		}

		if (yOrenitation == 1) {
			
			bmp = Bitmap.createScaledBitmap(bmp, flamBitmap.getWidth(), 400, true);
			
			
		} else if (yOrenitation == 2) {
			bmp = Bitmap.createScaledBitmap(bmp, flamBitmap.getWidth(), 300, true);
		}

		// Flame colour 0 draws the frame as the image; any other colour draws it tinted as the
		// background with transparentBitmap as the image.
		color = preference.getInt("flame", 0);
		if (color == 0) {
			flamImageView.setImageBitmap(transparentBitmap);
			flamImageView.setBackgroundColor(Color.TRANSPARENT);
			flamImageView.setImageBitmap(bmp);
		} else {
			flamImageView.setImageBitmap(transparentBitmap);
			flamImageView.setBackgroundColor(Color.TRANSPARENT);
			
			flamImageView.setBackgroundDrawable(adjustColor(bmp, color));
		}

	}

	/** Decodes the named asset and closes its stream. */
	private Bitmap decodeAsset(String name) throws IOException {
		InputStream in = getAssets().open(name);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Stops the smoke animation, then schedules the frame ticks. The cast needs the
	 * AnimationDrawable that setupWidget or stopTimer puts on the smoke view; once this method has
	 * replaced it with a plain colour, a further call fails at the cast and the catch skips
	 * scheduling. Timer and task are built only after stopTimer has nulled them, because a
	 * cancelled Timer or TimerTask cannot be scheduled again.
	 */
	private void startTimer() {
		try {
			AnimationDrawable animator = (AnimationDrawable) smokemageView
					.getBackground();
			animator.stop();
			smokemageView.setBackgroundColor(Color.TRANSPARENT);
			if (mTimer == null) {
				mTimer = new Timer();
			}

			if (mTimerTask == null) {
				// Runs on the Timer thread and only posts UPDATE_TEXTVIEW, since views may be
				// touched only on the main thread; it then sleeps at least once for 100 ms, longer
				// while isPause holds, before moving to the next frame.
				mTimerTask = new TimerTask() {
					@Override
					public void run() {
						Log.i(TAG, "count: " + String.valueOf(count));
						sendMessage(UPDATE_TEXTVIEW);
						do {
							try {
								Log.i(TAG, "sleep(1000)...");
								Thread.sleep(100);
							} catch (InterruptedException e) {
							}

						} while (isPause);
						count++;

					}
				};
			}
			// Exceptions here, such as the IllegalStateException from scheduling a task already
			// scheduled, end in the empty catch.
			if (mTimer != null && mTimerTask != null)
				mTimer.schedule(mTimerTask, delay, period);
		} catch (Exception e) {

		}
	}

	/**
	 * Blanks the flame, cancels and nulls the timer and task so startTimer builds new ones, plays
	 * the smoke animation once as the flame goes out, and resets count so the next lighting starts
	 * at frame 0.
	 */
	private void stopTimer() {
		flamImageView.setImageBitmap(transparentBitmap);
		flamImageView.setBackgroundColor(Color.TRANSPARENT);
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		flamImageView.setBackgroundColor(Color.TRANSPARENT);

		flamImageView.setImageBitmap(transparentBitmap);

		smokemageView.setBackgroundResource(R.anim.animation);
		animation = (AnimationDrawable) smokemageView.getBackground();
		smokemageView.setImageDrawable(null);
		animation.setOneShot(true);
		animation.start();
		count = 0;
	}

	/**
	 * Callable from any thread; before setupWidget has created the handler, the message is
	 * dropped.
	 */
	public void sendMessage(int id) {
		if (mHandler != null) {
			Message message = Message.obtain(mHandler, id);
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Music stops on every pause; onResume starts it again when play_music is "true".
	 */
	protected void onPause() {
		Music.stop(this);
		
		// Manually dismissing the rate dialog when paused
		if (rate.getDialog() != null && rate.getDialog().isShowing()) {
			rate.getDialog().dismiss();
		}
		super.onPause();
	}

	protected void onResume() {
		if (preference.getString("play_music", "false").equals("true"))
			Music.play(getBaseContext(), R.raw.tune);
		super.onResume();
	}

	/**
	 * The back release is consumed here and opens an exit dialog: Exit finishes the activity, Rate
	 * opens the store page and then finishes. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		AlertDialog.Builder alertBuider = null;
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			alertBuider = new AlertDialog.Builder(this);
			alertBuider
					.setMessage("Are you sure you want to exit and put off the candle?");
			alertBuider.setTitle("Exit");

			alertBuider.setPositiveButton("Exit",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});

			alertBuider.setNegativeButton("Rate",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://market.android.com/details?id=com.selvovel.candlelight"));

							startActivity(intent);
							finish();

						}
					});

			alertBuider.create();
			alertBuider.show();
			ret = true;
		} else {
			ret = super.onKeyUp(keyCode, event);

		}
		return ret;

	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}

	/**
	 * Back and home stop polling, the microphone and the flame, then show the rateApp dialog and
	 * the offer wall. The method returns false for every key without calling the default
	 * onKeyDown, so a back release still reaches onKeyUp and shows its own exit dialog as well.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			mHandler.removeCallbacks(mSleepTask);
			mHandler.removeCallbacks(mPollTask);
			mSensor.stop();

			stopTimer();
			rateApp();
			mTestMode = false;
			showMobileCoreOfferWall();

		}else if(keyCode == KeyEvent.KEYCODE_HOME){
			
			mHandler.removeCallbacks(mSleepTask);
			mHandler.removeCallbacks(mPollTask);
			mSensor.stop();
			stopTimer();
			rateApp();
			mTestMode = false;
			showMobileCoreOfferWall();
			
		}
		return false;
	}

	
	/**
	 * Both buttons share one listener that switches on the button id: Rate App shows a toast and
	 * opens the store page without finishing, while Yes finishes the activity.
	 */
	private void rateApp() {

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// Rate App button clicked
					Toast toast = Toast.makeText(getBaseContext(),
							"Thank you for your support!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.BOTTOM,-30, 50);
					toast.show();
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://market.android.com/details?id=com.selvovel.candlelight")));
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					// Yes button clicked
					finish();
					break;
				}

			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.smile_48).setTitle("Exit,");
		builder.setMessage(
				"Are you sure you want to exit and put off the candle?")
				.setPositiveButton("Rate App", dialogClickListener)
				.setNegativeButton("Yes", dialogClickListener).show();
	}

	/**
	 * The int casts truncate toward zero, so x = 1.9 counts as 1 and keeps the straight flame,
	 * while x = 2.5 becomes 2, picks the mirrored tilt and resets tiltFrame to 310. Each whole x
	 * falls in one of the three branches. For y, values up to 0 give the 300 px flame, 1 to 4 the
	 * 400 px flame, and 5 or more the unscaled frame.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			int xAcceleration = (int) event.values[0];
			int yAcceleration = (int) event.values[1];

			if (xAcceleration >= 2) {
				xOrenitation = 2;
				tiltFrame = 310;
			} else if (xAcceleration <= -2) {
				xOrenitation = 1;
				tiltFrame = 310;
			} else if (xAcceleration <= 1 && xAcceleration >= -1) {
				xOrenitation = 0;
			}
			// The last check overwrites the one before it, so y = 5 ends as 0.
			if (yAcceleration <= 0) {
				yOrenitation = 2;
			} else if (yAcceleration <= 5) {
				yOrenitation = 1;
			}
			if (yAcceleration >= 5) {
				yOrenitation = 0;
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.my_options_menu, menu);
		return true;
		
	}

	/**
	 * Both menu items show the interstitial.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.top_apps:
			showAdmobInterstitial();
			return true;
		case R.id.support:
			showAdmobInterstitial();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		
	}
}
