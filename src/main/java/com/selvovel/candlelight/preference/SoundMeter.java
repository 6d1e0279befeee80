package com.selvovel.candlelight.preference;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * Listens to the microphone through a MediaRecorder whose output is thrown away, and tells how loud
 * it has been since the last call.
 */
public class SoundMeter {

	/** getMaxAmplitude peaks at 32767, which this turns into about 12. */
	private static final double AMPLITUDE_SCALE = 2700.0;

	private MediaRecorder mRecorder = null;

	public void start() {
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile("/dev/null");
		try {
			mRecorder.prepare();
		} catch (IOException e) {
			Log.e("SoundMeter", "microphone not ready", e);
			mRecorder.release();
			mRecorder = null;
			return;
		}
		mRecorder.start();
	}

	/** Safe to call when not started. */
	public void stop() {
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
	}

	/** The loudest sound since the last call, 0 when not listening. */
	public double getAmplitude() {
		if (mRecorder == null) {
			return 0;
		}
		return mRecorder.getMaxAmplitude() / AMPLITUDE_SCALE;
	}
}
