/*
 * Holds the pinning, margin, padding and background values of one block. Each side is stored on
 * its own. The parser test expects margin 5 with margin-top 7 to give top 7 and bottom 5. It also
 * expects padding 3 with padding-left 1 to give left 1 and right 3, so a side attribute overrides
 * the shorthand for that side only.
 */
package com.ixvelia.magplus.model;

/**
 * Style of a block: pinning, margins, padding and background (bStyle).
 */
public final class BlockStyle {
	private String vpinTo;
	private String vpinningEdge;
	private String pinTo;
	private String pinningEdge;
	/**
	 * A side that is never set stays 0, the int default.
	 */
	private int marginTop;
	private int marginRight;
	private int marginBottom;
	private int marginLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private int paddingLeft;
	/**
	 * Background values are kept as the strings given and stay null when never set.
	 */
	private String backgroundColor;
	private String backgroundImage;

	/** Constructor. */
	public BlockStyle() {
	}

	public void setVpinTo(String vpinTo) {
		this.vpinTo = vpinTo;
	}

	public void setVpinningEdge(String vpinningEdge) {
		this.vpinningEdge = vpinningEdge;
	}

	public void setPinTo(String pinTo) {
		this.pinTo = pinTo;
	}

	public void setPinningEdge(String pinningEdge) {
		this.pinningEdge = pinningEdge;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}

	public int getMarginBottom() {
		return marginBottom;
	}

	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}

	public void setPaddingBottom(int paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}
}
