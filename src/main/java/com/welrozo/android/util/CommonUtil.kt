/*
 * Prepares JobInfo parameters for TimeSpendJobService, using job id 0.
 */
package com.welrozo.android.util

import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context

class CommonUtil {

    fun scheduleJob(context: Context){
        val component = ComponentName(context, TimeSpendJobService::class.java)
        val builder = JobInfo.Builder(0, component)
        // Both values are in milliseconds: the job waits at least 1000 ms and must run by 3000 ms.
        builder.setMinimumLatency(1000)
        builder.setOverrideDeadline(3000)
        val scheduler = context.getSystemService(TimeSpendJobService::class.java)
    }
}
