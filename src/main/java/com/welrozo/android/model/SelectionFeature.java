/*
 * Holds one selectable feature entry: a name plus an input id, an item type and a drawable, all
 * exposed as public fields and read-only getters.
 */
package com.welrozo.android.model;

import android.graphics.drawable.Drawable;

public class SelectionFeature
{
	public String featureName;
	public int inputId;
	public int itemType;
	public Drawable imageResourceId;

	/**
	 * Sets only the name, leaving inputId and itemType at 0 and the drawable null.
	 */
	public SelectionFeature(String featureName) {
		this.featureName = featureName;
	}

	public SelectionFeature(
			String featureName, int inputId, int itemType, Drawable imageResourceId) {
		this.featureName = featureName;
		this.inputId = inputId;
		this.itemType = itemType;
		this.imageResourceId = imageResourceId;
	}

	public String getFeatureName() {
		return featureName;
	}

	public int getInputId() {
		return inputId;
	}

	public int getItemType() {
		return itemType;
	}

	public Drawable getImageResourceId() {
		return imageResourceId;
	}
}
