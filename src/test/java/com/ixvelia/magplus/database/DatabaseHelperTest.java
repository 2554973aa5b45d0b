/*
 * Checks DatabaseHelper on a fresh create, on two upgrade paths and on failures. createOld fakes
 * an older file by making a few tables and setting the user version. getWritableDatabase then runs
 * create or upgrade. The tests read columns, block y values and shared preferences to tell which
 * steps ran.
 */
package com.ixvelia.magplus.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void createsEveryTableAndIndexAtVersion8() {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// With no file present the helper creates the database straight at version 8 rather than
		// stepping through upgrades.
		assertEquals(8, db.getVersion());
		// the counts hold only when the last statements of onCreate ran too
		assertEquals(22, DatabaseUtils.queryNumEntries(db, "sqlite_master",
				"type = ? AND name NOT IN (?, ?)",
				new String[] { "table", "android_metadata", "sqlite_sequence" }));
		// android_metadata and sqlite_sequence are left out so that the table count covers only
		// tables the helper makes; the index count includes any automatic indexes SQLite made.
		assertEquals(34, DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = ?",
				new String[] { "index" }));
	}

	@Test
	public void upgradesVersion1StepByStep() {
		SQLiteDatabase old = createOld(1);
		// Only html, issue, tower and block are made beside the three tables from createOld; these
		// are the tables the assertions below check on this path.
		old.execSQL("CREATE TABLE html (_id INTEGER PRIMARY KEY, path TEXT)");
		old.execSQL("CREATE TABLE issue (_id INTEGER PRIMARY KEY, brand TEXT)");
		old.execSQL("CREATE TABLE tower (_id INTEGER PRIMARY KEY, height INTEGER)");
		old.execSQL("CREATE TABLE block (_id INTEGER PRIMARY KEY, y INTEGER DEFAULT 0)");
		insertBlocks(old);
		old.close();
		// The preferences are written before the helper opens, so the test can see whether the
		// upgrade clears them.
		prefs().edit().putString("last_username", "user").putString("last_password", "pw").commit();

		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();

		assertEquals(8, db.getVersion());
		assertTrue(hasColumn(db, "html", "transparencyFlag"));
		assertTrue(hasColumn(db, "issue", "releasedAt"));
		assertTrue(hasColumn(db, "tower", "doubleTap"));
		assertTrue(hasColumn(db, "block", "flags"));
		assertTrue(hasColumn(db, "issue", "longPressOnly"));
		assertTrue(hasColumn(db, "vertical", "towerAndDeck"));
		assertTrue(hasColumn(db, "issue", "device"));
		// Block 1 is listed in towerBlocks and block 2 in slideBlocks; their y values of 10 and 20
		// are expected to become 138 and 148, each raised by 128.
		assertEquals("138,148", ys(db));
		// initial_run is set and both stored keys are removed on this path from version 1; the
		// version 5 test expects neither.
		assertTrue(prefs().getBoolean("initial_run", false));
		assertNull(prefs().getString("last_username", null));
		assertNull(prefs().getString("last_password", null));
	}

	@Test
	public void upgradesVersion5WithSteps6To8Only() {
		SQLiteDatabase old = createOld(5);
		old.execSQL("CREATE TABLE issue (_id INTEGER PRIMARY KEY, brand TEXT)");
		// The block table already has flags here, as a file at version 5 is expected to.
		old.execSQL("CREATE TABLE block (_id INTEGER PRIMARY KEY, y INTEGER DEFAULT 0,"
				+ " flags INTEGER DEFAULT 0)");
		insertBlocks(old);
		old.close();
		prefs().edit().putString("last_username", "user").commit();

		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();

		assertEquals(8, db.getVersion());
		// The same 138,148 as from version 1, so the change to y lies in steps 6 to 8.
		assertEquals("138,148", ys(db));
		assertTrue(hasColumn(db, "issue", "device"));
		// The stored name survives and initial_run is never written, so those preference changes
		// belong to steps below 6.
		assertEquals("user", prefs().getString("last_username", null));
		assertFalse(prefs().contains("initial_run"));
	}

	@Test
	public void failedCreateOrUpgradeKeepsTheOldVersion() {
		// tables left at version 0 make a CREATE TABLE of onCreate fail
		SQLiteDatabase old = createOld(0);
		old.close();
		// SQLiteOpenHelper runs create or upgrade inside one transaction and writes the new
		// version only on success, so the file is expected back at version 0.
		assertThrows(SQLiteException.class, () -> new DatabaseHelper(context).getWritableDatabase());
		old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("elMorro.sqlite"), null);
		assertEquals(0, old.getVersion());
		old.close();

		// Deleting the file lets createOld start again from an empty database.
		context.deleteDatabase("elMorro.sqlite");
		// without a tower table, step 4 fails
		old = createOld(1);
		old.execSQL("CREATE TABLE html (_id INTEGER PRIMARY KEY, path TEXT)");
		old.execSQL("CREATE TABLE issue (_id INTEGER PRIMARY KEY, brand TEXT)");
		old.close();
		assertThrows(SQLiteException.class, () -> new DatabaseHelper(context).getWritableDatabase());
		old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("elMorro.sqlite"), null);
		assertEquals(1, old.getVersion());
		// transparencyFlag, which the full upgrade adds to html, is absent, so the steps before
		// the failing one were rolled back too.
		assertFalse(hasColumn(old, "html", "transparencyFlag"));
	}

	/**
	 * Makes elMorro.sqlite at the given version, with the vertical table and with block 1 listed
	 * in towerBlocks and block 2 in slideBlocks.
	 */
	private SQLiteDatabase createOld(int version) {
		File path = context.getDatabasePath("elMorro.sqlite");
		path.getParentFile().mkdirs();
		// The vertical, towerBlocks and slideBlocks tables are made at every version; at version 0
		// they are also what makes onCreate fail.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
		db.execSQL("CREATE TABLE vertical (_id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("CREATE TABLE towerBlocks (towerId INTEGER NOT NULL, blockId INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE slideBlocks (slideId INTEGER NOT NULL, blockId INTEGER NOT NULL)");
		db.execSQL("INSERT INTO towerBlocks VALUES (?, ?)", new Object[] { 1, 1 });
		db.execSQL("INSERT INTO slideBlocks VALUES (?, ?)", new Object[] { 1, 2 });
		// setVersion writes SQLite's user_version, which SQLiteOpenHelper compares with the
		// helper's version to choose create or upgrade.
		db.setVersion(version);
		return db;
	}

	private static void insertBlocks(SQLiteDatabase db) {
		// Block 1 gets y 10 and block 2 gets y 20; createOld supplies the links to them.
		db.execSQL("INSERT INTO block (_id, y) VALUES (?, ?), (?, ?)", new Object[] { 1, 10, 2, 20 });
	}

	private SharedPreferences prefs() {
		// The preferences file whose keys the upgrade tests read before and after.
		return context.getSharedPreferences("elmorro.prefs", Context.MODE_PRIVATE);
	}

	private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
		// LIMIT 0 returns no rows but still carries the column names, so the check reads the
		// schema without reading data.
		Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
		boolean has = cursor.getColumnIndex(column) >= 0;
		cursor.close();
		return has;
	}

	private static String ys(SQLiteDatabase db) {
		// Ordering by _id first gives "10,20" before the upgrade and "138,148" after it.
		return DatabaseUtils.stringForQuery(db,
				"SELECT group_concat(y) FROM (SELECT y FROM block ORDER BY _id)", null);
	}
}
