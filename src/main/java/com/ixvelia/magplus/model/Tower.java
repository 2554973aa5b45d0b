/*
 * Collects the blocks and transitions of one tower in document order. finish runs once the element
 * has been read: it numbers the blocks and sums their heights. prepare is used for a tower without
 * a deck and gives each block its y from the heights of the blocks above it.
 */
package com.ixvelia.magplus.model;

import java.util.Vector;

/**
 * A tower of a vertical: blocks read top to bottom, with the transitions between them.
 */
public final class Tower {
	/** Vertical the tower belongs to. */
	private SortableItem vertical;
	/** Blocks in document order. */
	private Vector blocks = new Vector();
	/** Transitions in document order. */
	private Vector transitions = new Vector();
	/** Sum of the heights of the blocks (tower.height). */
	private int height;

	/**
	 * Creates a new tower of the given vertical.
	 * 
	 * @param vertical
	 *            vertical the tower belongs to
	 */
	public Tower(SortableItem vertical) {
		this.vertical = vertical;
	}

	public void addBlock(Block block) {
		blocks.add(block);
	}

	/**
	 * Returns the tower's own Vector, not a copy.
	 */
	public Vector getBlocks() {
		return blocks;
	}

	public void addTransition(Transition transition) {
		transitions.add(transition);
	}

	public Vector getTransitions() {
		return transitions;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Called when the tower element has been read. Numbers the blocks from 0 and sets the height
	 * of the tower to the sum of the heights of its blocks.
	 */
	public void finish() {
		// Resetting first means a repeated call does not add the heights twice; blocks of 100 and
		// 50 give 150.
		height = 0;
		for (int i = 0; i < blocks.size(); i++) {
			Block block = (Block) blocks.get(i);
			block.setOrder(i);
			height += block.getHeight();
		}
	}

	/**
	 * Lays the blocks out top to bottom, for a tower that stands without a deck: the y of each
	 * block is the sum of the heights of the blocks above it.
	 */
	public void prepare() {
		// Heights of 100, 40 and 5 give y values of 0, 100 and 140; the last height is added but
		// never used. In a vertical that has a deck, the parser test expects the tower's y values
		// to stay 0.
		int y = 0;
		for (int i = 0; i < blocks.size(); i++) {
			Block block = (Block) blocks.get(i);
			block.setY(y);
			y += block.getHeight();
		}
	}
}
