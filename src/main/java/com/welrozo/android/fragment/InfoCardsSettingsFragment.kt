/*
 * Shows the info card settings screen, built from the infocard_pref XML resource under the given
 * root key.
 */
package com.welrozo.android.fragment

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.akshardham.R

class InfoCardsSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.infocard_pref, rootKey)
    }
}
