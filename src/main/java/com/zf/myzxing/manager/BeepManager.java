/*
 * Loads raw/beep once into a MediaPlayer on the music stream and replays it from the start on each
 * playBeep. If prepare has not run, or the sound failed to load, playBeep does nothing.
 */
package com.zf.myzxing.manager;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.meltelio.weiyong.R;

import java.io.IOException;

/**
 * Plays raw/beep when a code is decoded.
 */
public final class BeepManager {
	private final Activity activity;
	private MediaPlayer mediaPlayer;

	public BeepManager(Activity activity) {
		this.activity = activity;
	}

	public synchronized void prepare() {
		if (mediaPlayer == null) {
			// Makes the volume keys adjust the music stream that the beep plays on.
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = buildMediaPlayer();
		}
	}

	public synchronized void playBeep() {
		if (mediaPlayer != null) {
			// Rewinding lets a beep that has already played start again from the beginning.
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		}
	}

	/** Returns null when the sound cannot be loaded: the scan then goes on silently. */
	private MediaPlayer buildMediaPlayer() {
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
			try {
				player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			} finally {
				// Closing in finally releases the descriptor even when setDataSource throws.
				file.close();
			}
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.prepare();
			return player;
		} catch (IOException e) {
			player.release();
			return null;
		} catch (IllegalArgumentException e) {
			player.release();
			return null;
		}
	}
}
