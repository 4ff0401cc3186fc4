/*
 * Java-serializable row of one user's total time for a given date.
 */
package com.welrozo.android.models

import com.fasterxml.jackson.annotation.JsonInclude
import java.io.Serializable

/**
 * When Jackson writes this object, any property holding null is left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AppTimeSpendReportModel(
    var resourceId: Int,
    var schoolId: Int,
    var userName: String,
    var role: String,
    var spendDateStr: String,
    var totalTime: String
) : Serializable
