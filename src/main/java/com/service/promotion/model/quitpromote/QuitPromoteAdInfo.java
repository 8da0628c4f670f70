/*
 * Immutable record of the quit ad; the image path points at a local file the service already
 * downloaded.
 */
package com.service.promotion.model.quitpromote;

/**
 * The ad of the quit dialogs: its image, already downloaded, and the link it opens.
 */
public class QuitPromoteAdInfo {

	private final int mId;
	private final String mLink;
	private final String mImageFile;

	public QuitPromoteAdInfo(int id, String link, String imageFile) {
		mId = id;
		mLink = link;
		mImageFile = imageFile;
	}

	public int getId() {
		return mId;
	}

	public String getLink() {
		return mLink;
	}

	public String getImageFile() {
		return mImageFile;
	}

	public boolean isGif() {
		// Chooses the GIF player by file extension alone, case-insensitively, e.g. "AD.GIF"
		// counts.
		return mImageFile.toLowerCase().endsWith(".gif");
	}
}
