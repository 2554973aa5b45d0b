/*
 * Carries the one setting the parser needs about an issue: whether each vertical sits in its own
 * folder. The flag starts false, which is the flat layout.
 */
package com.ixvelia.magplus.model;

/**
 * An issue of the magazine, whose verticals are read from its folder.
 */
public final class Issue {
	/**
	 * True when each vertical has its own folder verticals/name/vertical.xml, false when the
	 * verticals are XML files directly in verticals/.
	 */
	private boolean folderBased;

	/** Constructor. */
	public Issue() {
	}

	/**
	 * @return true when each vertical has its own folder
	 */
	public boolean isFolderBased() {
		return folderBased;
	}

	/**
	 * @param folderBased
	 *            true when each vertical has its own folder
	 */
	public void setFolderBased(boolean folderBased) {
		this.folderBased = folderBased;
	}
}
