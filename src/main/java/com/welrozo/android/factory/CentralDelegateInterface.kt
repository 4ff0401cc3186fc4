/*
 * Empty interface that serves as the central delegate factory's return type; it requires no
 * members.
 */
package com.welrozo.android.factory

interface CentralDelegateInterface {

}
