/*
 * Chooses a session manager from a type string: "teacher", ignoring case, gives RTSessionManager,
 * and every other value gives SessionManager.
 */
package com.welrozo.android.factory

import android.content.Context

import com.welrozo.android.util.RTSessionManager
import com.welrozo.android.util.SessionManager

class SeesionInstanceFactory {
  fun getSessionManager(ctx: Context, type: String): SessionManagerInterface {
    return if (type.equals("teacher", true)) {
      RTSessionManager(ctx)
    } else {
      SessionManager(ctx)
    }
  }
}
