/*
 * Empty interface that serves as the session manager factory's return type; it declares no
 * members.
 */
package com.welrozo.android.factory

interface SessionManagerInterface {

}
