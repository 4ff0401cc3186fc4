/*
 * Returns the same fragment instance every time it is invoked as a function.
 */
package com.prilerio.eval.ui.creator.test

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
