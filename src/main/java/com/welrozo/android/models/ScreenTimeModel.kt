/*
 * Java-serializable record of a user's session start, end and count.
 */
package com.welrozo.android.models

import java.io.Serializable

data class ScreenTimeModel(

    var resourceId: Int,
    var schoolId: Int,
    var userType: String,
    var sessionStart: String,
    var sessionEnd: String,
    var sessionCount: Int,
) : Serializable
