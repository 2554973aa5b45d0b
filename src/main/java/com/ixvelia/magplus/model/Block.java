/*
 * Holds one block as the parser reads it: its type code, size, style and popup flags, and its
 * items of four kinds in document order. Deck.finish and Tower.finish write order, and
 * Tower.prepare writes y. A tower that sits beside a deck is never laid out, so its blocks keep y
 * at 0.
 */
package com.ixvelia.magplus.model;

import java.util.Vector;

/**
 * A block of a tower or a slide, with its style and items.
 */
public final class Block {
	/** 0 = spacer, 1 = image, 2 = media, 3 = html, 4 = popup. */
	private int type;
	private String id;
	private int height;
	private int width;
	private boolean hanging;
	private int hangOffset;
	private String snap;
	/**
	 * Stays null until setStyle is called.
	 */
	private BlockStyle style;
	/**
	 * Bit flags: 0x01 close box, 0x02 center, 0x04 shading, 0x08 initially visible, 0x10 type.
	 */
	private int popupFlags;
	/** ImageItems, MediaItems, ClickableAreas and HtmlItems in document order. */
	private Vector items = new Vector();
	/** Place of the block in its tower or slide (block.blockOrder). */
	private int order;
	/** Top of the block in a tower laid out by Tower.prepare (block.y). */
	private int y;

	/** Constructor. */
	public Block() {
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHanging(boolean hanging) {
		this.hanging = hanging;
	}

	public void setHangOffset(int hangOffset) {
		this.hangOffset = hangOffset;
	}

	public void setSnap(String snap) {
		this.snap = snap;
	}

	public BlockStyle getStyle() {
		return style;
	}

	public void setStyle(BlockStyle style) {
		this.style = style;
	}

	/**
	 * A popup with type, center, close-box and initially-visible set and shading off gives 0x10 |
	 * 0x02 | 0x01 | 0x08 = 0x1B.
	 */
	public int getPopupFlags() {
		return popupFlags;
	}

	public void setPopupFlags(int popupFlags) {
		this.popupFlags = popupFlags;
	}

	/**
	 * @param item
	 *            ImageItem, MediaItem, ClickableArea or HtmlItem added after those already added
	 */
	public void addItem(Object item) {
		// Order is kept, so an img written before a media in the same block comes back at index 0
		// and the media at index 1.
		items.add(item);
	}

	/**
	 * Returns the block's own Vector rather than a copy, so a caller that changes it changes the
	 * block.
	 */
	public Vector getItems() {
		return items;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
