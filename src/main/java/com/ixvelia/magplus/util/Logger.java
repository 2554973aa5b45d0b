/*
 * Sends the app's messages to Android's log at info level, so a test that sets ShadowLog.stream
 * sees them on standard output.
 */
package com.ixvelia.magplus.util;

import android.util.Log;

/**
 * The app's own log, written to Android's log.
 */
public final class Logger {

	/** Not instantiated. */
	private Logger() {
	}

	/**
	 * Writes a message to Android's log.
	 * 
	 * @param tag
	 *            tag the message is logged under
	 * @param message
	 *            message to log
	 */
	public static void log(String tag, String message) {
		Log.i(tag, message);
	}
}
