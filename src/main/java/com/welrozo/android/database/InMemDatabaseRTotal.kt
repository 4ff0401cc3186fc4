/*
 * Declares an empty class with no members, constructor parameters or body.
 */
package com.welrozo.android.database

class InMemDatabaseRTotal
