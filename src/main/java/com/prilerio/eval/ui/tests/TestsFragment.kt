/*
 * Fragment that inflates tests_fragment and, once its activity exists, keeps a reference to the
 * hosting TestsActivity. Dagger injects the session manager and the ViewModel factory.
 * TestsViewModel is built lazily through that factory on first access, so injection must happen
 * before viewModel is read.
 */
package com.prilerio.eval.ui.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class TestsFragment @Inject constructor() : BaseFragment() {
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                     savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tests_fragment, container, false)
    }

    private var mActivity: TestsActivity? = null

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModels ties the model to this fragment, so it survives configuration changes and is
     * cleared when the fragment is finally destroyed.
     */
    private val viewModel: TestsViewModel by viewModels { viewModelFactory }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // TestsActivity.
        mActivity = activity as TestsActivity
    }

    companion object {
        fun newInstance(): TestsFragment {
            return TestsFragment()
        }
    }
}
