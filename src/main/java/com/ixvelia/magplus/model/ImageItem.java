/*
 * Holds one image of a block: its source, its size, its position inside the block, an int type and
 * an animation count. Ints that are never set stay 0, and src stays null.
 */
package com.ixvelia.magplus.model;

/**
 * An image in a block (image).
 */
public final class ImageItem {
	private String src;
	private int width;
	private int height;
	private int x;
	private int y;
	private int type;
	private int animationCount;

	/** Constructor. */
	public ImageItem() {
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAnimationCount(int animationCount) {
		this.animationCount = animationCount;
	}
}
