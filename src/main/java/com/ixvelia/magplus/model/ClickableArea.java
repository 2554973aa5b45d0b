/*
 * Holds one tappable rectangle of a block: its position, size, link, an int type and a browser
 * flag. It is appended to the block's items in file order, after any items written before it.
 */
package com.ixvelia.magplus.model;

/**
 * An area of a block that opens a link when tapped (clickableArea).
 */
public final class ClickableArea {
	private int x;
	private int y;
	private int width;
	private int height;
	private String url;
	private int type;
	/**
	 * Stays false when the setter is never called.
	 */
	private boolean allowExternalBrowser;

	/** Constructor. */
	public ClickableArea() {
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAllowExternalBrowser(boolean allowExternalBrowser) {
		this.allowExternalBrowser = allowExternalBrowser;
	}
}
