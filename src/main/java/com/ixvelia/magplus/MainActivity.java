/*
 * Starts the app. It opens and closes the database once so that the helper creates or upgrades it,
 * then parses the verticals of one issue folder. It shows one "fileName verticalId" line per
 * vertical in a plain TextView and logs each line as well. The Intent extras choose the folder and
 * its layout; without extras the app's files folder is read as a flat issue.
 */
package com.ixvelia.magplus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvelia.magplus.database.DatabaseHelper;
import com.ixvelia.magplus.model.Issue;
import com.ixvelia.magplus.model.SortableItem;
import com.ixvelia.magplus.parser.VerticalParser;
import com.ixvelia.magplus.util.Logger;

import java.io.File;
import java.util.Vector;

/**
 * The launcher Activity: opens the app's database and loads the issue that the launching Intent
 * names, showing one line per vertical.
 */
public final class MainActivity extends Activity {

	/**
	 * Opens the database, creating or upgrading it, then loads the issue found in the folder that
	 * the extra "issue" names (the app's files folder when absent), folder based when the extra
	 * "folderBased" is true.
	 * 
	 * @param savedInstanceState
	 *            state saved by a previous instance
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DatabaseHelper database = new DatabaseHelper(this);
		// Asking for a writable database is what makes the helper run its create or upgrade steps;
		// the handle itself is not used afterwards, so it is closed at once.
		database.getWritableDatabase();
		database.close();

		String folder = getIntent().getStringExtra("issue");
		Issue issue = new Issue();
		issue.setFolderBased(getIntent().getBooleanExtra("folderBased", false));
		// The Issue carries only the folder-based flag, which the parser needs to find the
		// vertical files under the chosen folder.
		Vector verticals = new VerticalParser(folder != null ? new File(folder) : getFilesDir(),
				issue).loadVerticals();

		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < verticals.size(); i++) {
			SortableItem vertical = (SortableItem) verticals.get(i);
			// A vertical read from verticals/cover/vertical.xml with vertical-id v1 gives
			// "vertical.xml v1", as MainActivityTest expects.
			String line = vertical.getFileName() + " " + vertical.getVerticalId();
			Logger.log("Issue", line);
			lines.append(line).append('\n');
		}
		// One TextView built in code becomes the whole content view, so the activity needs no
		// layout resource.
		TextView text = new TextView(this);
		text.setText(lines);
		setContentView(text);
	}
}
