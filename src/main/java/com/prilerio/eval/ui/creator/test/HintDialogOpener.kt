/*
 * Opens a dialog for editing the hint of the fragment's selected question in the first section of
 * the current test. The field starts with the existing hint. Submit writes the trimmed text onto
 * the question, saves the whole test through the repository on a background thread, and closes the
 * dialog. Empty input keeps the dialog open and shows an error.
 */
package com.prilerio.eval.ui.creator.test

import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.prilerio.eval.R

import timber.log.Timber

private class HintDialogOpener(private val fragment: AddQuestionsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialogBuilder = AlertDialog.Builder(fragment.testActivity)

        val inflater: LayoutInflater = fragment.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_add_hint, null)
        dialogBuilder.setView(dialogView)

        val edtHint = dialogView.findViewById<View>(R.id.edt_hint) as EditText
        val btnCancel = dialogView.findViewById<View>(R.id.btn_cancel) as Button
        val btnSubmit = dialogView.findViewById<View>(R.id.btn_submit) as Button

        val alert: AlertDialog = dialogBuilder.create()
        // Back presses and outside taps do not close it, so only the two buttons can.
        alert.setCancelable(false)
        Timber.e("Hint=" + fragment.mCurrentTest.sections[0].questionList[fragment.selectedQuestionIndex].hint)

        edtHint.setText(fragment.mCurrentTest.sections[0].questionList[fragment.selectedQuestionIndex].hint.toString())
        btnCancel.setOnClickListener { alert.cancel() }
        btnSubmit.setOnClickListener {
            // Whitespace-only input passes this check and is then stored as an empty string after
            // trimming.
            if (edtHint.text.isNotEmpty()) {
                fragment.mCurrentTest.sections[0].questionList[fragment.selectedQuestionIndex].hint = edtHint.text.toString().trim()
                AsyncTask.execute {
                    fragment.testsRepository.saveOrUpdateRtTest(fragment.mCurrentTest)
                }
                alert.dismiss()
            } else {
                edtHint.error = "Required"
            }
        }
        alert.show()
    }
}
