/*
 * Closes the dialog whose button was pressed by cancelling it.
 */
package com.prilerio.eval.ui.creator.test

import android.content.DialogInterface

private object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) = di.cancel()
}
