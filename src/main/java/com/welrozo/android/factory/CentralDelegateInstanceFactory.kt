/*
 * Picks a central delegate implementation from a type string: "teacher", in any letter case,
 * yields RTCentralDelegate, and any other value, including empty, yields CentralDelegate.
 */
package com.welrozo.android.factory

import android.content.Context

import com.welrozo.android.centraldelegate.CentralDelegate
import com.welrozo.android.centraldelegate.RTCentralDelegate

class CentralDelegateInstanceFactory {
  fun getCentralDelegate(ctx: Context, type: String): CentralDelegateInterface {
    return if (type.equals("teacher", true)) {
      RTCentralDelegate(ctx)
    } else {
      CentralDelegate(ctx)
    }
  }
}
