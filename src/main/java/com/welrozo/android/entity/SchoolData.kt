/*
 * Holds a details string for one school with creation and update stamps; only fid must be given
 * and cannot be null.
 */
package com.welrozo.android.entity

import java.util.Date

data class SchoolData(var fid: Int,
                      var schoolId: Int?,
                      var details: String?,
                      var createdBy:String?,
                      var createdDate: Date?,
                      var updatedBy:String?,
                      var updatedDate:Date?)
