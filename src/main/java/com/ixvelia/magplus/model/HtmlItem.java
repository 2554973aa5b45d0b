/*
 * Holds one web page item of a block: its source, page-fitting and rotate flags, four margins and
 * a transparent value kept as an int. It joins the block's items in file order, after any img or
 * media written before it.
 */
package com.ixvelia.magplus.model;

/**
 * A web page shown in a block (html).
 */
public final class HtmlItem {
	private String src;
	private boolean scalesPageToFit;
	private boolean resizeOnRotate;
	private int leftMargin;
	private int rightMargin;
	private int bottomMargin;
	private int topMargin;
	/**
	 * An int rather than a boolean; nothing in this class limits its range.
	 */
	private int transparent;

	/** Constructor. */
	public HtmlItem() {
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setScalesPageToFit(boolean scalesPageToFit) {
		this.scalesPageToFit = scalesPageToFit;
	}

	public void setResizeOnRotate(boolean resizeOnRotate) {
		this.resizeOnRotate = resizeOnRotate;
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	public void setRightMargin(int rightMargin) {
		this.rightMargin = rightMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}

	public void setTransparent(int transparent) {
		this.transparent = transparent;
	}
}
