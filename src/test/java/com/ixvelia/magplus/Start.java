/*
 * A test used as a launcher: it builds MainActivity with extras taken from system properties and
 * sends the log lines to the console.
 */
package com.ixvelia.magplus;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part: starts MainActivity with the issue that the system properties "issue" and
 * "folderBased" name, and prints the app's log. Run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Must be set before the activity is built, or the lines Logger writes during onCreate are
		// not printed.
		ShadowLog.stream = System.out;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (System.getProperty("issue") != null) {
			// Without this property the extra is absent, so MainActivity reads the app's files
			// folder.
			intent.putExtra("issue", System.getProperty("issue"));
		}
		// Boolean.getBoolean is true only when the property is the text true, in any case; an
		// absent property gives false, the flat layout.
		intent.putExtra("folderBased", Boolean.getBoolean("folderBased"));
		Robolectric.buildActivity(MainActivity.class, intent).setup();
	}
}
