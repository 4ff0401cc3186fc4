package com.prilerio.eval.base

import dagger.android.support.DaggerFragment

/**
 * Base of the online-test fragments: Dagger injects each one when it attaches, through the
 * injector of its activity.
 */
abstract class BaseFragment : DaggerFragment()
