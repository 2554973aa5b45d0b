/*
 * Collects the slides of one deck in the order the parser adds them. finish runs once the deck
 * element has been read: it numbers the slides and their blocks from 0 and totals the slide
 * heights into height.
 */
package com.ixvelia.magplus.model;

import java.util.Vector;

/**
 * A deck of a vertical: slides read side by side.
 */
public final class Deck {
	/** Vertical the deck belongs to. */
	private SortableItem vertical;
	/** Slides in the order added. */
	private Vector slides = new Vector();
	/** Sum of the heights of the slides (deck.height). */
	private int height;

	/**
	 * Creates a new deck of the given vertical.
	 * 
	 * @param vertical
	 *            vertical the deck belongs to
	 */
	public Deck(SortableItem vertical) {
		this.vertical = vertical;
	}

	public void addSlide(Slide slide) {
		slides.add(slide);
	}

	/**
	 * Returns the deck's own Vector, so adding to it adds slides without going through addSlide.
	 */
	public Vector getSlides() {
		return slides;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Called when the deck element has been read. Numbers the slides from 0 and the blocks of each
	 * slide from 0, and sets the height of the deck to the sum of the heights of its slides.
	 */
	public void finish() {
		// Resetting first means a second call gives the same total instead of doubling it. For
		// example, slides of 300 and 200 give 500; the heights of the blocks inside the slides are
		// not counted.
		height = 0;
		for (int i = 0; i < slides.size(); i++) {
			Slide slide = (Slide) slides.get(i);
			slide.setOrder(i);
			Vector blocks = slide.getBlocks();
			for (int j = 0; j < blocks.size(); j++) {
				((Block) blocks.get(j)).setOrder(j);
			}
			height += slide.getHeight();
		}
	}
}
