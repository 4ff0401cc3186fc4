/*
 * Declares a JobIntentService subclass, which CommonUtil names as its job component.
 */
package com.welrozo.android.util

import android.content.Intent
import androidx.core.app.JobIntentService

class TimeSpendJobService  : JobIntentService(){
    override fun onHandleWork(intent: Intent) {
        TODO("not implemented")
    }
}
