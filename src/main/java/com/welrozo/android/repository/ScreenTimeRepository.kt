/*
 * Holds a total-service API reference in rApi and defines no methods.
 */
package com.welrozo.android.repository

import com.welrozo.android.service.RubixTotalService as RTotalService

class ScreenTimeRepository (val rApi : RTotalService){
}
