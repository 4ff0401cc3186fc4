package com.welrozo.android.fragment

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the teacher-side fragments that load data with RxJava: subscriptions handed to
 * [subscribe] are disposed when the fragment's view is destroyed.
 */
abstract class BaseFragment : Fragment() {

    private val mDisposables = CompositeDisposable()

    /**
     * Ties the subscription to this fragment's view.
     */
    protected fun subscribe(disposable: Disposable) {
        mDisposables.add(disposable)
    }

    override fun onDestroyView() {
        // clear(), not dispose(), so the container keeps taking subscriptions when the fragment
        // gets a new view.
        mDisposables.clear()
        super.onDestroyView()
    }
}
