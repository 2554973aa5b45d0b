/*
 * Holds one transition of a tower, with its effect, easing and target slide, and the block it
 * follows. The parser test expects a transition before the first block to be dropped and the next
 * one to point at the block above it.
 */
package com.ixvelia.magplus.model;

/**
 * A transition in a tower, standing after one of its blocks (transition).
 */
public final class Transition {
	/** Tower the transition belongs to. */
	private Tower tower;
	private String effect;
	private String easing;
	private String toSlide;
	/** Block after which the transition stands in the tower. */
	private Block block;

	/**
	 * Creates a new transition of the given tower.
	 * 
	 * @param tower
	 *            tower the transition belongs to
	 */
	public Transition(Tower tower) {
		this.tower = tower;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public void setEasing(String easing) {
		this.easing = easing;
	}

	public void setToSlide(String toSlide) {
		this.toSlide = toSlide;
	}

	public Block getBlock() {
		return block;
	}

	public void setBlock(Block block) {
		this.block = block;
	}
}
