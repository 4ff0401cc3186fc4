/*
 * Country entry with zero id and empty name until set.
 */
package com.welrozo.android.models

class Country {
    var countryId: Int = 0
    var countryName: String = ""
    /**
     * The string form is the name alone.
     */
    override fun toString(): String {
        return countryName
    }
}
