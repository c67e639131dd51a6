package com.renrovel.carilion.util;

import android.util.Log;

import com.renrovel.carilion.BuildConfig;

/**
 * Debug log for the whole app; written only in debug builds. Log is thread-safe, so background
 * tasks call it too.
 */
public class Debug {

	private static final String TAG = "Carilion";

	public static void out(String message) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, String.valueOf(message));
		}
	}
}
