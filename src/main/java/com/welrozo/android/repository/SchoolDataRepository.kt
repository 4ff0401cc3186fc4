/*
 * Declares an empty repository class with no state or behaviour.
 */
package com.welrozo.android.repository

class SchoolDataRepository {
}
