/*
 * Mutable, Java-serializable record of one user's total time for a named month.
 */
package com.welrozo.android.models

import java.io.Serializable

data class AppScreenTimeDetails(

    var resourceId: Int,
    var schoolId: Int,
    var userType: String,
    var userName: String,
    var monthName: String,
    var totalTime: String
) : Serializable
