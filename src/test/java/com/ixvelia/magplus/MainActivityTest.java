/*
 * Runs MainActivity under Robolectric on a folder-based issue with one vertical. It checks the
 * text the activity shows and that the database file exists at the current version once onCreate
 * has closed it.
 */
package com.ixvelia.magplus;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsTheIssuesVerticalsAndOpensTheDatabase() throws IOException {
		File vertical = new File(folder.getRoot(), "verticals/cover/vertical.xml");
		vertical.getParentFile().mkdirs();
		// A vertical with only a vertical-id is enough for one output line; the file sits in its
		// own folder, so folderBased must be true for the parser to find it.
		Files.write(vertical.toPath(), "<vertical vertical-id='v1'/>".getBytes("UTF-8"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("issue", folder.getRoot().getPath()).putExtra("folderBased", true);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The line uses the bare file name, and the trailing newline comes from the loop in
		// onCreate.
		assertEquals("vertical.xml v1\n", ((TextView) content.getChildAt(0)).getText().toString());
		assertEquals("com.ixvelia.magplus", activity.getPackageName());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				activity.getDatabasePath("elMorro.sqlite").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// Opening the file read-only after the activity closed its helper shows it was created at
		// version 8, the same version DatabaseHelperTest checks.
		assertEquals(8, db.getVersion());
		db.close();
	}
}
