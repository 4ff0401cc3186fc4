/*
 * Three package-private string fields, type, title and description, without accessors.
 */
package com.welrozo.android.model.template;

public class MessageModel {

	String type;
	String title;
	String description;

}
