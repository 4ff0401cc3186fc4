/*
 * State entry linked to its parent country through countryId.
 */
package com.welrozo.android.models

class State {
    var countryId: Int = 0
    var stateId: Int = 0
    var stateName: String = ""
    /**
     * The string form is the name alone.
     */
    override fun toString(): String {
        return stateName
    }
}
