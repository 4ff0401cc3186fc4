/*
 * District entry linked to its parent state through stateId.
 */
package com.welrozo.android.models

class District {
    var districtId: Int = 0
    var stateId: Int = 0
    var districtName: String = ""
    /**
     * The string form is the name alone.
     */
    override fun toString(): String {
        return districtName
    }
}
