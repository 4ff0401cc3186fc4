/*
 * Declares GalleryDetailActivity as an empty class with no members.
 */
package com.welrozo.android.activity;

public class GalleryDetailActivity {
}
