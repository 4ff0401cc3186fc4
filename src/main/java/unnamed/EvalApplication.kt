package unnamed

import android.app.Application

/**
 * This application does nothing beyond the default [Application] behaviour.
 */
class EvalApplication : Application()
