/*
 * Inflates the login form, keeps references to its title, username, password and submit views, and
 * on submit starts TestsActivity, then finishes the host activity so that pressing back from the
 * tests screen does not return to login.
 */
package com.prilerio.eval.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.ui.tests.TestsActivity

class EvalLoginFragment : BaseFragment() {
    private lateinit var mTxtLogin: TextView
    private lateinit var mEdtPassword: EditText
    private lateinit var mEdtUsername: EditText
    private lateinit var mBtnSubmit: Button
    private lateinit var root: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.fragment_login, container, false)
        mTxtLogin = root.findViewById<TextView>(R.id.txt_login)
        mEdtUsername = root.findViewById<EditText>(R.id.edt_username)
        mEdtPassword = root.findViewById<EditText>(R.id.edt_password)
        mBtnSubmit = root.findViewById<Button>(R.id.btn_submit)
        mBtnSubmit.setOnClickListener {
            val testsIntent = Intent(activity, TestsActivity::class.java)
            startActivity(testsIntent)
            // The `!!` throws if the fragment is already detached when the click arrives; `finish`
            // runs after `startActivity`, so the tests screen is launched before this one closes.
            activity!!.finish()
        }
        return root
    }
}
