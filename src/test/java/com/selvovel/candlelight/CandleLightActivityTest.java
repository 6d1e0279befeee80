/*
 * Robolectric tests that drive CandleLightActivity through its lifecycle, taps, key events,
 * accelerometer readings and dialogs, then check the flame and smoke views, the SharedPreferences
 * file "SharePreference", started intents, toasts and log lines. Most tests follow one pattern:
 * write settings into the same preferences file the activity reads, let time pass, then inspect
 * the bitmap the flame view shows. Time passes in two ways: a real sleep lets the Timer thread
 * post frames, and idling the main looper runs what was posted. Every activity started through
 * launch() is recorded so that the @After method can close it.
 */
package com.selvovel.candlelight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.selvovel.candlelight.preference.PreferenceMainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CandleLightActivityTest {

	/**
	 * The tests expect this colour at pixel (20, 30) of an upright frame, so it serves as the mark
	 * of an upright flame.
	 */
	private static final int ORANGE = 0xFFFF8C00; // upright flame frames
	/**
	 * In a bitmap leaning right this colour sits at x=38 and x=1 is transparent, and the bitmap
	 * leaning left swaps the two.
	 */
	private static final int BLUE = 0xFF3080FF; // leaning frames, upright edge on the left

	/** A microphone that hears a loud blow, and counts how often it is asked. */
	@Implements(MediaRecorder.class)
	public static class ShadowBlownMediaRecorder extends ShadowMediaRecorder {
		/**
		 * Static so that a test can read and reset it without reaching the shadow instance
		 * Robolectric creates for each recorder.
		 */
		static int polls;

		@Implementation
		protected int getMaxAmplitude() {
			polls++;
			// The largest value getMaxAmplitude can return, so every poll reads as the loudest
			// possible blow; SoundMeter would turn it into 32767 / 2700.0, about 12.1.
			return 32767;
		}
	}

	/**
	 * Only controllers from launch() are here; activities built directly with
	 * Robolectric.buildActivity are not closed by closeActivities.
	 */
	private final List<ActivityController<CandleLightActivity>> launched = new ArrayList<>();

	/** Stops each activity, so that no flame Timer runs on into the next test. */
	@After
	public void closeActivities() {
		// ActivityController.close takes each activity through the rest of its lifecycle to
		// destroyed, from whatever state the test left it in.
		launched.forEach(ActivityController::close);
	}

	private static SharedPreferences preference() {
		// This is the file name PreferenceMainScreen writes to, so an edit made here is what the
		// activity reads, even while it is running.
		return RuntimeEnvironment.getApplication().getSharedPreferences("SharePreference",
				Context.MODE_PRIVATE);
	}

	private ActivityController<CandleLightActivity> launch() {
		// setup() runs create, start, postCreate, resume and visible, so the activity is on screen
		// and its resume work has already run.
		ActivityController<CandleLightActivity> controller =
				Robolectric.buildActivity(CandleLightActivity.class).setup();
		launched.add(controller);
		return controller;
	}

	private static void idle() {
		// Runs only the tasks already due on the main looper without moving its clock; delayed
		// tasks need idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Bitmap flame(CandleLightActivity activity) {
		// The cast expects the flame view to show a BitmapDrawable and fails on anything else.
		return ((BitmapDrawable) activity.flamImageView.getDrawable()).getBitmap();
	}

	/** Lets the Timer thread send frames and draws them. */
	private static void frames() throws InterruptedException {
		Thread.sleep(300);
		idle();
	}

	/** A lit flame shows a frame after frames(). */
	private static boolean isLit(CandleLightActivity activity) throws InterruptedException {
		frames();
		// A flame bitmap shorter than 60 pixels counts as out.
		return flame(activity).getHeight() >= 60;
	}

	private static boolean smokes(CandleLightActivity activity) {
		// Smoke is judged by whether the AnimationDrawable behind smokemageView is running, not by
		// the frame it shows.
		return ((AnimationDrawable) activity.smokemageView.getBackground()).isRunning();
	}

	private static void tap(CandleLightActivity activity) {
		// Idling first handles messages already queued before the click arrives.
		idle();
		activity.candleImageView.performClick();
	}

	private static void click(AlertDialog dialog, int button) {
		// The idle lets work the button posts to the main looper run before the test checks its
		// effects.
		dialog.getButton(button).performClick();
		idle();
	}

	/**
	 * Counts lines logged under tag whose message starts with start; InterstitialAd.loadAd and
	 * MobileCore.showOfferWall each log such a line, which makes calls to them countable.
	 */
	private static int logs(String tag, String start) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			count += item.msg.startsWith(start) ? 1 : 0;
		}
		return count;
	}

	private static void assertMarketPage(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().endsWith("details?id=com.selvovel.candlelight"));
	}

	@Test
	public void flameAdvancesThroughTheAssetFrames() throws Exception {
		CandleLightActivity activity = launch().get();
		Set<Integer> heights = new HashSet<>();
		for (int i = 0; i < 4; i++) {
			assertTrue(isLit(activity));
			heights.add(flame(activity).getHeight());
		}
		// Four samples, each taken after its own wait; more than one distinct height shows that
		// the frames change over time rather than a single image staying.
		assertTrue(heights.size() > 1);
		assertEquals(ORANGE, flame(activity).getPixel(20, 30));
	}

	@Test
	public void tapPutsTheFlameOutOnlyWithoutBlowDetectionAndLightsAStoppedOne() throws Exception {
		CandleLightActivity activity = launch().get();
		// Blow detection is off by default, so the first tap puts the flame out and starts the
		// smoke, and the second lights it again.
		tap(activity);
		assertFalse(isLit(activity));
		assertTrue(smokes(activity));
		tap(activity);
		assertTrue(isLit(activity));

		// Switched on while the activity runs: from then on a tap must leave the flame lit.
		preference().edit().putString("blow_detection", "true").commit();
		tap(activity);
		assertTrue(isLit(activity));
	}

	@Test
	@Config(shadows = ShadowBlownMediaRecorder.class)
	public void blowPutsTheFlameOutOnlyWithBlowDetection() throws Exception {
		CandleLightActivity activity = launch().get();
		// idleFor moves the looper clock by 300 ms so that delayed microphone polling can run;
		// with blow detection off the loud input leaves the flame lit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(isLit(activity));

		preference().edit().putString("blow_detection", "true").commit();
		// The same loud input after blow detection is switched on must now put the flame out and
		// start the smoke.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(isLit(activity));
		assertTrue(smokes(activity));
	}

	@Test
	@Config(shadows = ShadowBlownMediaRecorder.class)
	public void rotationAndLeavingReleaseTheFlameMicrophoneAndTiltUntilTheScreenReturns()
			throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Adds an accelerometer so that the activity has a sensor to listen to, which the
		// hasListener checks below rely on.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<CandleLightActivity> controller = launch();
		CandleLightActivity rotated = controller.get();
		// recreate destroys the first instance and builds a new one, as a rotation does; the old
		// instance must show no lit flame afterwards.
		controller.recreate();
		assertFalse(isLit(rotated));

		CandleLightActivity activity = controller.get();
		controller.pause().stop(); // Home, or the settings screen on top
		// Reset after the stop, so only polls made while stopped are counted; a second of looper
		// time gives any repeating poll the chance to fire.
		ShadowBlownMediaRecorder.polls = 0;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, ShadowBlownMediaRecorder.polls);
		assertFalse(shadowOf(sensors).hasListener(activity));

		// Restart and resume must register the listener again, relight the flame and resume blow
		// polling, which the final blow check proves.
		controller.restart().resume();
		assertTrue(shadowOf(sensors).hasListener(activity));
		assertTrue(isLit(activity));
		preference().edit().putString("blow_detection", "true").commit();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(isLit(activity));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics draws no pixels through a Matrix
	public void tiltPicksMirroredOrPlainLeaningFramesAndHeight() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		CandleLightActivity activity = launch().get();
		tap(activity); // out, so that frames come only from sendMessage below

		// x=3 with y=6 gives a bitmap leaning right: the blue edge at x=38, a transparent left
		// column and a height under 100 pixels.
		Bitmap right = tilt(activity, sensors, accelerometer, 3, 6);
		int middle = right.getHeight() / 2;
		assertEquals(BLUE, right.getPixel(38, middle));
		assertEquals(0, right.getPixel(1, middle));
		assertTrue(right.getHeight() < 100);

		// x=-3 gives the left-right mirror, with blue at x=1, and y=3 makes this frame 400 pixels
		// tall and 40 wide.
		Bitmap left = tilt(activity, sensors, accelerometer, -3, 3);
		assertEquals(BLUE, left.getPixel(1, 200));
		assertEquals(0, left.getPixel(38, 200));
		assertEquals(400, left.getHeight());
		assertEquals(40, left.getWidth());

		// A reading of x=1 at y=6 must give an upright orange frame again.
		assertEquals(ORANGE, tilt(activity, sensors, accelerometer, 1, 6).getPixel(20, 30));
	}

	private static Bitmap tilt(CandleLightActivity activity, SensorManager sensors, Sensor sensor,
			float x, float y) {
		// Sends one accelerometer reading to every registered listener, then asks the activity for
		// a frame with sendMessage(0) and idles so that it is drawn.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] { x, y, 9.8f }).setTimestamp(1).build());
		activity.sendMessage(0);
		idle();
		return flame(activity);
	}

	@Test
	public void colourPrefsColourTheBackgroundAndTintTheCandleAndFlame() throws Exception {
		// Stored as ints before launch, the form ColorPreference persists them in.
		preference().edit().putInt("background", 0xFF102030).putInt("candle", Color.RED)
				.putInt("flame", Color.BLUE).commit();
		CandleLightActivity activity = launch().get();
		frames();
		assertEquals(0xFF102030,
				((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
		assertTint(activity.candleImageView, 255, 0, 0);
		assertTint(activity.flamImageView, 0, 0, 255);
	}

	private static void assertTint(ImageView view, float red, float green, float blue) {
		ColorMatrix matrix = new ColorMatrix();
		((ColorMatrixColorFilter) view.getBackground().getColorFilter()).getColorMatrix(matrix);
		// In the 4x5 row-major array, m[4], m[9] and m[14] are the offsets added to red, green and
		// blue and m[18] scales alpha; a pure red tint therefore expects 255, 0, 0 and 1, matched
		// exactly with no tolerance.
		float[] m = matrix.getArray();
		assertArrayEquals(new float[] { red, green, blue, 1 },
				new float[] { m[4], m[9], m[14], m[18] }, 0);
	}

	@Test
	public void musicPlaysWithPlayMusicAndStopsOnPause() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every data source reports a 1000 ms length, so the shadow players can be prepared and
		// started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Records each player's shadow in creation order, so the last one is the one expected to
		// be playing.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		preference().edit().putString("play_music", "true").commit();
		ActivityController<CandleLightActivity> controller = launch();
		ShadowMediaPlayer playing = players.get(players.size() - 1);
		assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
		// Each earlier player must be released (END), so no more than one plays at a time.
		for (ShadowMediaPlayer earlier : players.subList(0, players.size() - 1)) {
			assertEquals(ShadowMediaPlayer.State.END, earlier.getState());
		}
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, playing.getState());
	}

	@Test
	public void ratePromptComesFromTheThirdLaunchUntilDoNotShow() {
		launch();
		launch();
		// The first two launches must show no prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		ActivityController<CandleLightActivity> third = launch();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// Child 1 of the dialog's custom view is the message, which comes after the title.
		TextView message = (TextView) ((ViewGroup) shadowOf(prompt).getView()).getChildAt(1);
		assertTrue(message.getText().toString().startsWith("If you enjoy this app"));
		assertEquals(Color.WHITE, message.getCurrentTextColor());
		assertEquals(15, message.getTextSize(), 0);
		// Pausing the activity must dismiss the prompt.
		third.pause();
		assertFalse(prompt.isShowing());

		launch();
		AlertDialog fourth = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(prompt, fourth);
		// Do not show again: the next launch adds no dialog, so fourth stays the latest one.
		click(fourth, AlertDialog.BUTTON_NEUTRAL);
		launch();
		assertSame(fourth, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void settingsButtonOpensPreferencesAndTheOfferWall() {
		CandleLightActivity activity = launch().get();
		activity.findViewById(R.id.settings).performClick();
		assertEquals(PreferenceMainScreen.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// One showOfferWall log line shows that the button also opened the offer wall.
		assertEquals(1, logs("MobileCore", "showOfferWall"));
	}

	@Test
	public void promoAndBothMenuItemsRequestTheNextInterstitial() {
		CandleLightActivity activity = launch().get();
		// One interstitial is requested at launch, then one each for the promo click and the two
		// menu items: 1 + 1 + 2 = 4.
		assertEquals(1, logs("InterstitialAd", "loadAd"));
		activity.findViewById(R.id.promo).performClick();
		assertEquals(2, logs("InterstitialAd", "loadAd"));

		// A PopupMenu supplies a real Menu to inflate the options into without an action bar.
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.promo)).getMenu();
		activity.onCreateOptionsMenu(menu);
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.top_apps)));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.support)));
		assertEquals(4, logs("InterstitialAd", "loadAd"));
	}

	@Test
	public void backKeyDownPutsTheFlameOutAndAsksToRateOrExit() throws Exception {
		CandleLightActivity activity = launch().get();
		idle();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(isLit(activity));
		assertEquals(1, logs("MobileCore", "showOfferWall"));

		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// The trailing comma tells this key-down dialog apart from the "Exit" dialog that key-up
		// shows.
		assertEquals("Exit,", shadowOf(exit).getTitle());
		click(exit, AlertDialog.BUTTON_POSITIVE); // Rate App
		assertEquals("Thank you for your support!", ShadowToast.getTextOfLatestToast());
		assertMarketPage(shadowOf(activity).getNextStartedActivity());
		// Rating leaves the activity running; only Yes finishes it.
		assertFalse(activity.isFinishing());
		click(exit, AlertDialog.BUTTON_NEGATIVE); // Yes
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyUpAsksToExitOrRate() {
		CandleLightActivity exiting = launch().get();
		exiting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(exit).getTitle());
		click(exit, AlertDialog.BUTTON_POSITIVE); // Exit
		assertTrue(exiting.isFinishing());
		// Exit finishes the activity without starting any other.
		assertNull(shadowOf(exiting).getNextStartedActivity());

		CandleLightActivity rating = launch().get();
		rating.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE); // Rate
		assertMarketPage(shadowOf(rating).getNextStartedActivity());
		// Here Rate opens the market page and also finishes the activity.
		assertTrue(rating.isFinishing());
	}
}
