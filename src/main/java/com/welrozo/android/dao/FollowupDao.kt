/*
 * Declares an empty interface; it has no members to implement.
 */
package com.welrozo.android.dao

interface FollowupDao {
}
