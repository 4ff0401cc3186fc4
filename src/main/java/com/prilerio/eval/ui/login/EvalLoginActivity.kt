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

       // Kept off the back stack, so a back press closes the activity rather than leaving it open
       // with an empty container.
       supportFragmentManager
                .beginTransaction()
                .add(R.id.main_container, loginFragment)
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
