package com.prilerio.eval.ui.login

import android.os.Bundle
import android.view.MenuItem
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity

/**
 * Hosts the login fragment in main_container and routes the toolbar home item to back navigation.
 */
class EvalLoginActivity:BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val loginFragment = EvalLoginFragment()

       // Added to the back stack, so the first back press removes the fragment and leaves the
       // activity open with an empty container.
       supportFragmentManager
                .beginTransaction()
                .add(R.id.main_container, loginFragment)
                .addToBackStack(null)
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> onBackPressed()
        }
        // The superclass result is returned even when home was handled here.
        return super.onOptionsItemSelected(item)
    }
}
