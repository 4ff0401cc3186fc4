/*
 * Value object for one share-query option: a display name, an int value and an int id, all set
 * together by the constructor.
 */
package com.welrozo.android.model;

public class ShareQueryOptionsModel {
	String shareQuiryOptionName;
	int shareQuiryOptionValue;

	public int getShareQuiryOptionId() {
		return shareQuiryOptionId;
	}

	public void setShareQuiryOptionId(int shareQuiryOptionId) {
		this.shareQuiryOptionId = shareQuiryOptionId;
	}

	int shareQuiryOptionId;

	public ShareQueryOptionsModel(String shareQuiryOptionName,int shareQuiryOptionValue,int shareQuiryOptionId)
	{
		this.shareQuiryOptionName = shareQuiryOptionName;
		this.shareQuiryOptionValue = shareQuiryOptionValue;
		this.shareQuiryOptionId = shareQuiryOptionId;
	}
	/**
	 * Name has no setter, so it stays as given to the constructor, while value and id can be
	 * changed later.
	 */
	public String getName(){
		return shareQuiryOptionName;
	}
	public int getValue()
	{
		return shareQuiryOptionValue;
	}

	public void setShareQuiryOptionValue(int shareQuiryOptionValue) {
		this.shareQuiryOptionValue = shareQuiryOptionValue;
	}

}
