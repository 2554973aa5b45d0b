/*
 * Holds one slide of a deck: its id, height, background color and blocks in document order.
 * Deck.finish sets the slide's order and numbers its blocks. Deck sums the slide's own height, not
 * the heights of its blocks.
 */
package com.ixvelia.magplus.model;

import java.util.Vector;

/**
 * A slide of a deck, with its blocks.
 */
public final class Slide {
	private String slideId;
	private int height;
	private String backgroundColor;
	/** Place of the slide in its deck (slide.slideOrder). */
	private int order;
	/** Blocks in document order. */
	private Vector blocks = new Vector();

	/** Constructor. */
	public Slide() {
	}

	public void setSlideId(String slideId) {
		this.slideId = slideId;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * In the default deck that the parser gives a vertical without a deck, this is the vertical's
	 * background-color-rgb value, for example 123456.
	 */
	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void addBlock(Block block) {
		blocks.add(block);
	}

	public Vector getBlocks() {
		return blocks;
	}
}
