/*
 * Holds one vertical as read from one file: its settings, the name of that file, and its towers
 * and decks. More than one tower or deck can be added, but getTower and getDeck reach only the
 * first of each. OrderComparator sorts verticals by order in ascending order, as its test shows.
 */
package com.ixvelia.magplus.model;

import java.util.Vector;

/**
 * A vertical of an issue, read from one vertical file, with its towers and decks. Sorted by its
 * order with OrderComparator.
 */
public final class SortableItem {
	/** Issue the vertical belongs to. */
	private Issue issue;
	/** Place of the vertical in its issue (vertical.verticalOrder). */
	private int order;
	private String mibVersion;
	private String verticalId;
	private boolean towerFollowsDeck;
	private int towerAndDeck;
	private String backgroundColor;
	private String knockbackColor;
	/** Knockback alpha from 0 to 255. */
	private int knockbackAlpha;
	private String articleId;
	private String articlePart;
	/** True when the vertical is the table of contents. */
	private boolean toc;
	/** 0 = auto, 1 = landscape, 2 = portrait. */
	private int orientation;
	/** Name of the file the vertical was read from. */
	private String fileName;
	/** Towers in the order added. */
	private Vector towers = new Vector();
	/** Decks in the order added. */
	private Vector decks = new Vector();

	/**
	 * Creates a new vertical of the given issue.
	 * 
	 * @param issue
	 *            issue the vertical belongs to
	 */
	public SortableItem(Issue issue) {
		this.issue = issue;
	}

	/**
	 * @return place of the vertical in its issue
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * @param order
	 *            place of the vertical in its issue
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	public void setMibVersion(String mibVersion) {
		this.mibVersion = mibVersion;
	}

	public String getVerticalId() {
		return verticalId;
	}

	public void setVerticalId(String verticalId) {
		this.verticalId = verticalId;
	}

	public void setTowerFollowsDeck(boolean towerFollowsDeck) {
		this.towerFollowsDeck = towerFollowsDeck;
	}

	public void setTowerAndDeck(int towerAndDeck) {
		this.towerAndDeck = towerAndDeck;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setKnockbackColor(String knockbackColor) {
		this.knockbackColor = knockbackColor;
	}

	/**
	 * The parser scales a fractional attribute into this range: knockback-alpha 0.5 gives 0.5 ×
	 * 255 = 127.5, cut to 127.
	 */
	public int getKnockbackAlpha() {
		return knockbackAlpha;
	}

	public void setKnockbackAlpha(int knockbackAlpha) {
		this.knockbackAlpha = knockbackAlpha;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setArticlePart(String articlePart) {
		this.articlePart = articlePart;
	}

	public void setToc(boolean toc) {
		this.toc = toc;
	}

	/**
	 * The parser maps auto, landscape and portrait to 0, 1 and 2, and gives 0 when the attribute
	 * is absent.
	 */
	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/**
	 * Only the bare name is kept, so a folder-based vertical at verticals/cover/vertical.xml
	 * reports vertical.xml, not its folder.
	 */
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @param tower
	 *            tower added after those already added
	 */
	public void addTower(Tower tower) {
		towers.add(tower);
	}

	/**
	 * @return the first tower, null when there is none
	 */
	public Tower getTower() {
		// A second tower added later stays in the Vector but is never returned here.
		return towers.isEmpty() ? null : (Tower) towers.get(0);
	}

	/**
	 * @param deck
	 *            deck added after those already added
	 */
	public void addDeck(Deck deck) {
		decks.add(deck);
	}

	/**
	 * @return the first deck, null when there is none
	 */
	public Deck getDeck() {
		// For a vertical without a deck element the parser adds a default deck, so a loaded
		// vertical returns a deck here.
		return decks.isEmpty() ? null : (Deck) decks.get(0);
	}
}
