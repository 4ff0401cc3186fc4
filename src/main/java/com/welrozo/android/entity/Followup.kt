/*
 * Holds one follow-up record for a school: its type, location, people, status and dates, in a
 * mutable data class.
 */
package com.welrozo.android.entity

import java.util.Date

/**
 * Every field accepts null except updatedBy; latitude and longitude are kept as strings, not
 * numbers.
 */
data class Followup(var fid: Long?,
                    var follow_up_id:Int?,
                    var school_id:Int?,
                    var follow_up_type:String?,
                    var latitude:String?,
                    var longitude: String?,
                    var owned_by:String?,
                    var status:String?,
                    var follow_up_person:String?,
                    var follow_up_person_role:String?,
                    var follow_up_date: Date?,
                    var follow_up_contact: Date?,
                    var createdDate:Date?,
                    var updatedBy:String,
                    var updatedDate:Date?)
