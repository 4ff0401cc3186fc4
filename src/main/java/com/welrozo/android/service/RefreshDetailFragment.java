/*
 * Declares one callback that asks an implementer to refresh its smileys view.
 */
package com.welrozo.android.service;

public interface RefreshDetailFragment {
	public void onRefreshSmileysView();
}
