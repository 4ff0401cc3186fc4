/*
 * Declares an empty interface with no members.
 */
package com.welrozo.android.util

interface TestIn {
}
