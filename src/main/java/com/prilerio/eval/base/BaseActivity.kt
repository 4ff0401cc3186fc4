package com.prilerio.eval.base

import com.prilerio.eval.data.source.local.SessionManager
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Base of the online-test activities: Dagger injects each one (AndroidInjection in onCreate) and
 * gives it the shared SessionManager.
 */
abstract class BaseActivity : DaggerAppCompatActivity() {

    /**
     * Reading it before super.onCreate has injected it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionManager: SessionManager
}
