/*
 * Creates and migrates the app's SQLite schema through SQLiteOpenHelper, which opens the database
 * file and calls back here on first open or when the stored version is below the one passed to the
 * constructor. onCreate builds every table and index at the current version in one pass, so a new
 * database never runs the upgrade steps. onUpgrade instead walks numbered steps from the stored
 * version up to the target, and each step changes the schema or data left by the one before.
 * Content is stored as issues, verticals, towers, decks, slides and blocks, joined by link tables
 * of database ids, and the stored Context is the only state kept between calls.
 */
package com.ixvelia.magplus.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvelia.magplus.util.Logger;

/**
 * Helper class to create and update the ElMorro database.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Held so upgrade step 3 can open the preferences file; onCreate does not use it.
	 */
	private Context context;

	/**
	 * Creates a new DatabaseHelper for the given Context.
	 * 
	 * @param context
	 *            Context for the DatabaseHelper to run in
	 */
	public DatabaseHelper(Context context) {
		// The last argument is the schema version. Raising it makes SQLiteOpenHelper call
		// onUpgrade on existing databases, so each raise needs a matching case in onUpgrade and
		// the same change in onCreate; with this at 8, a database stored at 7 runs only case 8.
		super(context, "elMorro.sqlite", null, 8);
		this.context = context;
	}

	/**
	 * Called when no database exists in disk and the helper class needs to create a new one.
	 * 
	 * @param db
	 *            database thats passed in
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database has no schema yet; SQLiteOpenHelper wraps this call in a
		// transaction and records the constructor's version once it returns.
		Logger.log("DB", "Create DB");
		// Any exception below is printed and rethrown, so SQLiteOpenHelper rolls the creation back
		// and keeps version 0, and the next open creates the database again.
		try {
			/* Create tables with indexes */
			final String issueTable = ("CREATE TABLE issue ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "brand TEXT NOT NULL," + "directory"
					+ " TEXT NOT NULL," + "issueGUID TEXT NOT NULL,"
					+ "issueLongDescription TEXT NOT NULL,"
					+ "issueShortDescription TEXT NOT NULL,"
					+ "mibVersion TEXT NOT NULL,"
					+ "device TEXT NOT NULL,"
					+ "orientation"
					+ " INTEGER DEFAULT 0," + "longPressOnly"
					+ " INTEGER DEFAULT 0," + "tocWidth"
					+ " INTEGER DEFAULT 0," + "tocHeight"
					+ " INTEGER DEFAULT 0," + "title TEXT," + "description TEXT,"
					+ "slug TEXT," + "baseAssetsUrl TEXT,"
					+ "releasedAt TEXT);");
			// This table already has the columns that upgrade steps 3, 7 and 8 add (title to
			// releasedAt, longPressOnly, device), so new databases match upgraded ones. ALTER
			// TABLE appends columns at the end, though, so column positions differ between the two
			// paths and rows must be read by column name, not by index.
			db.execSQL(issueTable);
			// Index names share one namespace across the whole database, so a new index needs a
			// name not used on any table here, or its CREATE INDEX fails. Each index must also
			// come after its table, since indexing a missing table fails.
			final String idxIssueTable = ("CREATE INDEX idx_issueDBId ON issue ("
					+ "_id);");
			db.execSQL(idxIssueTable);
			final String idxIssueIdIssueTable = ("CREATE INDEX idx_issueGUID ON issue ("
					+ "issueGUID);");
			db.execSQL(idxIssueIdIssueTable);

			// Link tables such as this one hold pairs of row ids with no primary key or unique
			// constraint, so nothing stops the same pair being stored twice. Both columns are
			// indexed, so lookups from either side avoid a full scan.
			final String issueVerticalsTable = ("CREATE TABLE issueVerticals ("
					+ "issueId"
					+ " INTEGER NOT NULL, "
					+ "verticalId"
					+ " INTEGER NOT NULL"
					+ ");");
			db.execSQL(issueVerticalsTable);
			final String idxIssueVerticalIssueIdTable = ("CREATE INDEX idx_ivIssueId ON issueVerticals ("
					+ "issueId);");
			db.execSQL(idxIssueVerticalIssueIdTable);
			final String idxIssueVerticalVerticalIdTable = ("CREATE INDEX idx_ivVerticalId ON issueVerticals ("
					+ "verticalId);");
			db.execSQL(idxIssueVerticalVerticalIdTable);

			// Vertical Level
			final String verticalTable = ("CREATE TABLE vertical ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "mibVersion TEXT NOT NULL,"
					+ "backgroundColor TEXT NOT NULL,"
					+ "dogEared INTEGER DEFAULT 0,"
					+ "knockbackColor TEXT NOT NULL,"
					+ "name TEXT NOT NULL,"
					+ "verticalOrder INTEGER DEFAULT 0,"
					+ "orientation INTEGER DEFAULT 0,"
					+ "sectionBreak"
					+ " INTEGER DEFAULT 0,"
					+ "towerFollowsDeck INTEGER DEFAULT 0,"
					+ "towerAndDeck INTEGER DEFAULT 0,"
					+ "verticalWeightMB REAL,"
					+ "verticalId TEXT NOT NULL,"
					+ "knockbackAlpha INTEGER DEFAULT 0,"
					+ "articleId TEXT NOT NULL,"
					+ "articlePartId TEXT NOT NULL,"
					+ "isVerticalTOC"
					+ " INTEGER DEFAULT 0"
					+ ");");
			db.execSQL(verticalTable);
			final String idxVerticalTable = ("CREATE INDEX idx_verticalDBId ON vertical ("
					+ "_id);");
			db.execSQL(idxVerticalTable);
			final String idxVerticalVerticalIdTable = ("CREATE INDEX idx_verticalId ON vertical ("
					+ "verticalId);");
			db.execSQL(idxVerticalVerticalIdTable);

			final String verticalDeckTable = ("CREATE TABLE verticalDeck ("
					+ "verticalId"
					+ " INTEGER NOT NULL, "
					+ "deckId"
					+ " INTEGER NOT NULL"
					+ ");");
			db.execSQL(verticalDeckTable);
			// SQLite identifiers are case-insensitive, so verticalID here names the verticalId
			// column declared above.
			final String idxVerticalDeckVerticalIdTable = ("CREATE INDEX idx_vdVerticalId ON verticalDeck ("
					+ "verticalID);");
			db.execSQL(idxVerticalDeckVerticalIdTable);
			final String idxVerticalDeckDeckIdTable = ("CREATE INDEX idx_vdDeckId ON verticalDeck ("
					+ "deckID);");
			db.execSQL(idxVerticalDeckDeckIdTable);

			final String verticalTowerTable = ("CREATE TABLE verticalTower ("
					+ "verticalId"
					+ " INTEGER NOT NULL, "
					+ "towerId"
					+ " INTEGER NOT NULL"
					+ ");");
			db.execSQL(verticalTowerTable);
			final String idxVerticalTowerVerticalIdTable = ("CREATE INDEX idx_vtVerticalId ON verticalTower ("
					+ "verticalID);");
			db.execSQL(idxVerticalTowerVerticalIdTable);
			final String idxVerticalTowerTowerIdTable = ("CREATE INDEX idx_vtTowerId ON verticalTower ("
					+ "towerId);");
			db.execSQL(idxVerticalTowerTowerIdTable);

			// Tower Level
			final String towerTable = ("CREATE TABLE tower ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "height INTEGER, "
					+ "doubleTap INTEGER DEFAULT 1"
					+ ");");
			// doubleTap defaults to 1 both here and in upgrade step 4, so towers with no explicit
			// value read 1 on either path.
			db.execSQL(towerTable);
			final String idxTowerTable = ("CREATE INDEX idx_towerDBId ON tower ("
					+ "_id);");
			db.execSQL(idxTowerTable);

			final String towerBlockTable = ("CREATE TABLE towerBlocks ("
					+ "towerId INTEGER NOT NULL, "
					+ "blockId INTEGER NOT NULL" + ");");
			db.execSQL(towerBlockTable);
			final String idxTowerBlockTowerIdTable = ("CREATE INDEX idx_tbTowerId ON towerBlocks ("
					+ "towerId);");
			db.execSQL(idxTowerBlockTowerIdTable);
			final String idxTowerBlockBlockIdTable = ("CREATE INDEX idx_tbBlockId ON towerBlocks ("
					+ "blockId);");
			db.execSQL(idxTowerBlockBlockIdTable);

			final String towerTransitionTable = ("CREATE TABLE towerTransitions ("
					+ "towerId INTEGER NOT NULL, "
					+ "transitionId INTEGER NOT NULL"
					+ ");");
			db.execSQL(towerTransitionTable);
			final String idxTowerTransitionTowerIdTable = ("CREATE INDEX idx_ttTowerId ON towerTransitions ("
					+ "towerId);");
			db.execSQL(idxTowerTransitionTowerIdTable);
			final String idxTowerTransitionTransIdTable = ("CREATE INDEX idx_ttTransitionId ON towerTransitions ("
					+ "transitionId);");
			db.execSQL(idxTowerTransitionTransIdTable);

			// Deck Level
			final String deckTable = ("CREATE TABLE deck ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "height INTEGER" + ");");
			db.execSQL(deckTable);
			final String idxDeckTable = ("CREATE INDEX idx_deckDBId ON deck ("
					+ "_id);");
			db.execSQL(idxDeckTable);

			final String deckSlideTable = ("CREATE TABLE deckSlides ("
					+ "deckId INTEGER NOT NULL, "
					+ "slideId INTEGER NOT NULL" + ");");
			db.execSQL(deckSlideTable);
			final String idxDeckSlideDeckIdTable = ("CREATE INDEX idx_tbDeckId ON deckSlides ("
					+ "deckId);");
			db.execSQL(idxDeckSlideDeckIdTable);
			final String idxDeckSlideSlideIdTable = ("CREATE INDEX idx_tbSlideId ON deckSlides ("
					+ "slideId);");
			db.execSQL(idxDeckSlideSlideIdTable);

			// Page Level
			final String transitionTable = ("CREATE TABLE transition ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "easing TEXT NOT NULL,"
					+ "effect TEXT NOT NULL,"
					+ "toSlide TEXT NOT NULL"
					+ ");");
			db.execSQL(transitionTable);
			final String idxTransitionTable = ("CREATE INDEX idx_transitionlDBId ON transition ("
					+ "_id);");
			db.execSQL(idxTransitionTable);

			final String transitionBlockTable = ("CREATE TABLE transitionBlock ("
					+ "transitionId INTEGER NOT NULL, "
					+ "blockId INTEGER NOT NULL" + ");");
			db.execSQL(transitionBlockTable);
			final String idxTransitionBlockTransIdTable = ("CREATE INDEX idx_tbTransitionId ON transitionBlock ("
					+ "transitionId);");
			db.execSQL(idxTransitionBlockTransIdTable);
			final String idxTransitionBlockBlockIdTable = ("CREATE INDEX idx_ttbBlockId ON transitionBlock ("
					+ "blockId);");
			db.execSQL(idxTransitionBlockBlockIdTable);

			// Slide Level
			final String slideTable = ("CREATE TABLE slide ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "slideId TEXT NOT NULL,"
					+ "backgroundColor TEXT NOT NULL,"
					+ "cachedThumbnailName TEXT NOT NULL,"
					+ "height INTEGER,"
					+ "slideOrder INTEGER NOT NULL" + ");");
			db.execSQL(slideTable);
			final String idxSlideTable = ("CREATE INDEX idx_slideDBId ON slide ("
					+ "_id);");
			db.execSQL(idxSlideTable);

			final String slideBlockTable = ("CREATE TABLE slideBlocks ("
					+ "slideId INTEGER NOT NULL, "
					+ "blockId INTEGER NOT NULL" + ");");
			db.execSQL(slideBlockTable);
			final String idxSlideBlockSlideIdTable = ("CREATE INDEX idx_sbSlideId ON slideBlocks ("
					+ "slideId);");
			db.execSQL(idxSlideBlockSlideIdTable);
			final String idxSlideBlockBlockIdTable = ("CREATE INDEX idx_sbBlockId ON slideBlocks ("
					+ "blockId);");
			db.execSQL(idxSlideBlockBlockIdTable);

			// Block Level
			final String blockTable = ("CREATE TABLE block ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "blockId TEXT NOT NULL,"
					+ "hang INTEGER DEFAULT 0,"
					+ "hangOffset INTEGER,"
					+ "height INTEGER," + "width"
					+ " INTEGER," + "blockOrder INTEGER NOT NULL,"
					+ "blockType INTEGER DEFAULT 0,"
					+ "snap TEXT NOT NULL,"
					+ "bStyle INTEGER DEFAULT 0,"
					+ "y INTEGER DEFAULT 0,"
					+ "flags INTEGER DEFAULT 0"
					+ ");");
			// flags and y default to 0; upgrade step 5 adds flags with the same default, and step
			// 6 shifts y only for blocks that exist when it runs.
			db.execSQL(blockTable);
			final String idxBlockTable = ("CREATE INDEX idx_blockDBId ON block ("
					+ "_id);");
			db.execSQL(idxBlockTable);

			// Unlike the other link tables, each row here also stores blockOrder and
			// blockContentType, so one block's contents can be read back in sequence and told
			// apart by type.
			final String blockBlockContentTable = ("CREATE TABLE blockBlockContent ("
					+ "blockId"
					+ " INTEGER NOT NULL, "
					+ "blockContentId"
					+ " INTEGER NOT NULL, "
					+ "blockOrder"
					+ " INTEGER NOT NULL, "
					+ "blockContentType"
					+ " INTEGER NOT NULL"
					+ ");");
			db.execSQL(blockBlockContentTable);
			final String idxBlockBlockContentBlockIdTable = ("CREATE INDEX idx_bbBlockId ON blockBlockContent ("
					+ "blockId);");
			db.execSQL(idxBlockBlockContentBlockIdTable);
			final String idxBlockBlockContentBlCoIdTable = ("CREATE INDEX idx_bbBlockContentId ON blockBlockContent ("
					+ "blockContentId);");
			db.execSQL(idxBlockBlockContentBlCoIdTable);

			final String blockClickableAreaTable = ("CREATE TABLE blockClickableAreas ("
					+ "blockId"
					+ " INTEGER NOT NULL, "
					+ "clickableAreaId"
					+ " INTEGER NOT NULL" + ");");
			db.execSQL(blockClickableAreaTable);
			final String idxBlockClickableAreaBlockIdTable = ("CREATE INDEX idx_bcBlockId ON blockClickableAreas ("
					+ "blockId);");
			db.execSQL(idxBlockClickableAreaBlockIdTable);
			final String idxBlockClickableAreaCAIdTable = ("CREATE INDEX idx_bcClickableAreaId ON blockClickableAreas ("
					+ "clickableAreaId);");
			db.execSQL(idxBlockClickableAreaCAIdTable);

			// Block parameters
			final String bStyleTable = ("CREATE TABLE bStyle ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "backgroundColor TEXT,"
					+ "backgroundImage TEXT,"
					+ "marginBottom INTEGER,"
					+ "marginLeft INTEGER,"
					+ "marginRight INTEGER,"
					+ "marginTop INTEGER,"
					+ "paddingBottom INTEGER,"
					+ "paddingLeft INTEGER,"
					+ "paddingRight INTEGER,"
					+ "paddingTop INTEGER,"
					+ "pinningEdge TEXT,"
					+ "pinTo TEXT,"
					+ "vPinningEdge TEXT,"
					+ "vPinTo TEXT" + ");");
			db.execSQL(bStyleTable);
			final String idxBStyleTable = ("CREATE INDEX idx_bStyleDBId ON bStyle ("
					+ "_id);");
			db.execSQL(idxBStyleTable);

			final String clickableAreaTable = ("CREATE TABLE clickableArea ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "url TEXT,"
					+ "height INTEGER,"
					+ "width INTEGER,"
					+ "x INTEGER,"
					+ "y INTEGER,"
					+ "urlType INTEGER DEFAULT 0,"
					+ "allowExternalBrowser"
					+ " INTEGER DEFAULT 0" + ");");
			db.execSQL(clickableAreaTable);
			final String idxClickableAreaTable = ("CREATE INDEX idx_clickableAreaDBId ON clickableArea ("
					+ "_id);");
			db.execSQL(idxClickableAreaTable);

			// Block contents
			final String imageTable = ("CREATE TABLE image ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "path TEXT,"
					+ "animationCount INTEGER DEFAULT 0,"
					+ "type INTEGER DEFAULT 0,"
					+ "hasType INTEGER DEFAULT 0,"
					+ "height INTEGER," + "width"
					+ " INTEGER," + "x INTEGER," + "y"
					+ " INTEGER" + ");");
			db.execSQL(imageTable);
			final String idxImageTable = ("CREATE INDEX idx_imageDBId ON image ("
					+ "_id);");
			db.execSQL(idxImageTable);

			final String htmlTable = ("CREATE TABLE html ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "path TEXT,"
					+ "resizeOnRotate INTEGER DEFAULT 0,"
					+ "scalePagesToFit INTEGER DEFAULT 0,"
					+ "bottomMargin INTEGER," + "leftMargin"
					+ " INTEGER," + "rightMargin INTEGER,"
					+ "topMargin INTEGER,"
					+ "transparencyFlag INTEGER DEFAULT 0" + ");");
			// transparencyFlag is declared here with the same default upgrade step 2 gives it.
			db.execSQL(htmlTable);
			final String idxHtmlTable = ("CREATE INDEX idx_htmlDBId ON html ("
					+ "_id);");
			db.execSQL(idxHtmlTable);

			// id is a TEXT column separate from the autoincrement _id row key.
			final String mediaTable = ("CREATE TABLE media ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "id TEXT," + "path TEXT,"
					+ "previewPath TEXT,"
					+ "autoStart INTEGER DEFAULT 0,"
					+ "type INTEGER DEFAULT 0,"
					+ "hasType INTEGER DEFAULT 0,"
					+ "hideMediaAtEnd INTEGER DEFAULT 0,"
					+ "mediaHeight INTEGER,"
					+ "mediaWidth INTEGER," + "x"
					+ " INTEGER," + "y INTEGER" + ");");
			db.execSQL(mediaTable);
			final String idxMediaTable = ("CREATE INDEX idx_mediaDBId ON media ("
					+ "_id);");
			db.execSQL(idxMediaTable);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Called when the database needs to be upgraded. Runs each upgrade step from the old version
	 * up to the new schema version.
	 * 
	 * @param db
	 *            db upgraded
	 * @param oldV
	 *            old version
	 * @param newV
	 *            new version
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
		Logger.log("DB", "Update DB");

		// Steps are numbered by the version they reach, so starting at oldV + 1 skips the step
		// that built the current schema. For oldV 5 and newV 8 the loop runs cases 6, 7 and 8 in
		// that order, and if oldV is not below newV it runs none.
		int currentVersion = oldV + 1;
		// An exception ends the loop and is printed and rethrown, so SQLiteOpenHelper rolls the
		// steps back and keeps oldV, and the next open runs them again.
		try {
			while (currentVersion <= newV) {
				// Each case expects the schema left by the one before, so steps must run in
				// ascending order without gaps. Each case ends in break so none falls through into
				// the next.
				switch (currentVersion) {
				case 2:
					Logger.log("DB",
							"Upgrade path executed for: " + (currentVersion - 1) + "->"
									+ currentVersion);
					final String transparencyFlag = ("ALTER TABLE html ADD COLUMN "
							+ "transparencyFlag INTEGER DEFAULT 0;");
					db.execSQL(transparencyFlag);
					break;
				case 3:
					// Preferences are written outside the database transaction, so if a later step
					// fails, the schema rolls back but these values stay, and the step writes them
					// again on the next open.
					SharedPreferences.Editor editor = context.getSharedPreferences(
							"elmorro.prefs", Context.MODE_PRIVATE).edit();
					editor.putBoolean("initial_run", true);
					
					//Remove old username and password
					editor.putString("last_password", null);
					// Passing null to putString removes the key, the same as calling remove.
					editor.putString("last_username", null);
					
					// apply updates the in-memory preferences at once and writes to disk in the
					// background, so the upgrade does not wait on file I/O.
					editor.apply();
					
					Logger.log("DB",
							"Upgrade path executed for: " + (currentVersion - 1) + "->"
									+ currentVersion);
					// Add columns title, description, slug, baseAssetsUrl and
					// releasedAt to
					// issue table
					final String issueTitle = "ALTER TABLE issue ADD COLUMN title TEXT;";
					// SQLite adds one column per ALTER TABLE statement, hence five statements
					// here; existing issue rows hold null in each new column.
					db.execSQL(issueTitle);
					final String issueDescription = "ALTER TABLE issue ADD COLUMN description TEXT;";
					db.execSQL(issueDescription);
					final String issueSlug = "ALTER TABLE issue ADD COLUMN slug TEXT;";
					db.execSQL(issueSlug);
					final String issueBaseAssetsUrl = "ALTER TABLE issue ADD COLUMN baseAssetsUrl TEXT;";
					db.execSQL(issueBaseAssetsUrl);
					final String releasedAt = "ALTER TABLE issue ADD COLUMN releasedAt TEXT;";
					db.execSQL(releasedAt);
					break;
				case 4:
					Logger.log("DB",
							"Upgrade path executed for: " + (currentVersion - 1) + "->"
									+ currentVersion);
					// Add doubleTap flag for tower view
					final String doubleTapFlag = ("ALTER TABLE tower ADD COLUMN "
							+ "doubleTap INTEGER DEFAULT 1;");
					// With DEFAULT 1, SQLite fills existing tower rows with 1, matching what
					// onCreate gives new databases.
					db.execSQL(doubleTapFlag);
					break;
				case 5:
					Logger.log("DB",
							"Upgrade path executed for: " + (currentVersion - 1) + "->"
									+ currentVersion);
					// Add flags column to block table
					final String blockFlags = 
							("ALTER TABLE block ADD COLUMN flags INTEGER DEFAULT 0;");
					// Existing block rows read 0 for flags through the column default.
					db.execSQL(blockFlags);
					break;
				case 6:
					Logger.log("DB",
							"Upgrade path executed for: " + (currentVersion - 1) + "->"
									+ currentVersion);
					
					// Shift the y position of tower and slide blocks by 128
					String shiftTowerBlocks = "UPDATE block SET y=y+128"
							+ " WHERE _id IN (select " + 
							"blockId from towerBlocks);";
					// Only blocks linked from towerBlocks move here; for example y 40 becomes 168,
					// and blocks in neither link table keep their y.
					db.execSQL(shiftTowerBlocks);
					
					String shiftSlideBlocks = "UPDATE block SET y=y+128"
							+ " WHERE _id IN (select " + 
							"blockId from slideBlocks);";
					// This update runs on its own, so a block id listed in both towerBlocks and
					// slideBlocks is shifted twice, by 256 in all. Neither update can be repeated
					// safely, so this step must run exactly once, which raising the stored version
					// secures.
					db.execSQL(shiftSlideBlocks);
					
					break;	
				case 7:
					// Both new columns get a default, so existing issue and vertical rows read 0
					// for the new flags.
					Logger.log("DB",
						"Upgrade path executed for: " + (currentVersion - 1) + "->"
								+ currentVersion);
					
					//Add longPressOnly flag to issue table
					db.execSQL("ALTER TABLE issue ADD COLUMN "
							+ "longPressOnly INTEGER DEFAULT 0;");
					
					//Add towerAndDeck flag to vertical table
					db.execSQL("ALTER TABLE vertical ADD COLUMN "
							+ "towerAndDeck" + " INTEGER DEFAULT 0;");
					
					break;
				case 8:
					Logger.log("DB",
						"Upgrade path executed for: " + (currentVersion - 1) + "->"
								+ currentVersion);
					
					//Add device column to issue table
					String deviceColumn = "ALTER TABLE issue"
							+ " ADD COLUMN device TEXT;";
					// SQLite cannot add a NOT NULL column without a non-null default, so this
					// column is added without NOT NULL, unlike in onCreate, and existing issue
					// rows hold null for device.
					db.execSQL(deviceColumn);
					
					break;
				// Reached for any step with no case, such as a target above 8. It only logs, so
				// the loop moves on and SQLiteOpenHelper still records newV with no schema change
				// made for that step.
				default:
					Logger.log("DB",
							"Unknown upgrade path start: " + oldV + " path end: "
									+ newV + " step:" + currentVersion);
					break;
				}
				// Incrementing after the switch moves every case, default included, forward by
				// exactly one step, so the loop ends once currentVersion passes newV.
				currentVersion++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
