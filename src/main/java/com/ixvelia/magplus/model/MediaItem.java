/*
 * Holds one sound or video item of a block: its source and preview, size and position, media type
 * and id, and playback flags. autoStart is an int, while hideMediaAtEnd and addToPlaylist are
 * booleans. Every value stays at its default of 0, false or null until its setter runs.
 */
package com.ixvelia.magplus.model;

/**
 * A sound or video in a block (media).
 */
public final class MediaItem {
	private String src;
	private int width;
	private int height;
	private int x;
	private int y;
	private int mediaType;
	private String mediaId;
	private String previewSrc;
	private int autoStart;
	private boolean hideMediaAtEnd;
	private boolean addToPlaylist;

	/** Constructor. */
	public MediaItem() {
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

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setPreviewSrc(String previewSrc) {
		this.previewSrc = previewSrc;
	}

	public void setAutoStart(int autoStart) {
		this.autoStart = autoStart;
	}

	public void setHideMediaAtEnd(boolean hideMediaAtEnd) {
		this.hideMediaAtEnd = hideMediaAtEnd;
	}

	public void setAddToPlaylist(boolean addToPlaylist) {
		this.addToPlaylist = addToPlaylist;
	}
}
