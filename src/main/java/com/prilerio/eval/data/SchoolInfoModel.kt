package com.prilerio.eval.data

/**
 * One school of the android/r_teacherApp/get_school_informationV2 answer. The test screens only
 * hold the list, so no field of it is read; Moshi skips the keys.
 */
class SchoolInfoModel
