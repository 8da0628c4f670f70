/*
 * Immutable value holding one notification ad's id, title, text, clearable flag and link. It is
 * Serializable so it can travel in an intent extra to the click receiver.
 */
package com.service.promotion.model.acrosspromote;

import java.io.Serializable;

/**
 * One across-promote ad: shown as a notification that opens the link when tapped.
 */
public class AcrossPromoteAdInfo implements Serializable {

	/**
	 * Fixed version so a serialized ad read back by the receiver matches this class.
	 */
	private static final long serialVersionUID = 1L;

	private final int mId;
	private final String mNotificationTitle;
	private final String mNotificationText;
	/**
	 * Set from the JSON's clearable field, which the service defaults to true when absent.
	 */
	private final boolean mClearable;
	private final String mLink;

	public AcrossPromoteAdInfo(int id, String notificationTitle, String notificationText,
			boolean clearable, String link) {
		mId = id;
		mNotificationTitle = notificationTitle;
		mNotificationText = notificationText;
		mClearable = clearable;
		mLink = link;
	}

	public int getId() {
		return mId;
	}

	public String getNotificationTitle() {
		return mNotificationTitle;
	}

	public String getNotificationText() {
		return mNotificationText;
	}

	public boolean isClearable() {
		return mClearable;
	}

	public String getLink() {
		return mLink;
	}
}
