/*
 * Shows a list of purchase orders passed in through the intent, and lets the user record a payment
 * receipt or close a PO. Each PO is drawn with its installments, the receipts tied to each
 * installment, and the receipts paid against the PO as a whole. The view holder builds these table
 * rows in code on every bind and sums the installment amounts and balances. A PO whose summed
 * balance is zero while its status is "ACTIVE" is closed through the same closePo call that the
 * close dialog uses. PaymentDialog and ClosePoDialog send their requests on the io scheduler and
 * handle the reply on the main thread, sharing one progress dialog. Each successful request
 * finishes the activity, and onDestroy clears any request still pending.
 */
package com.welrozo.android.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.textfield.TextInputEditText
import com.welrozo.android.model.PoInstallmentModel
import com.welrozo.android.model.PoReceipts
import com.welrozo.android.model.SchoolPODetails
import com.welrozo.android.util.DateUtility
import com.welrozo.android.util.RTNetworkStatus
import com.welrozo.android.viewmodel.PoPaymentReceiptViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

class PoPaymentReceiptActivity : RTBaseActivity() {

    private lateinit var mViewModel: PoPaymentReceiptViewModel
    /**
     * Read from the "poBundle" intent extra in onCreate and handed to the adapter, which keeps the
     * same list.
     */
    lateinit var poList: ArrayList<SchoolPODetails>
    lateinit var btnPayment: Button
    /**
     * Both dialogs are built once in onCreate and reused on every tap. A Dialog runs its own
     * onCreate on the first show, so their lateinit views exist only after that.
     */
    lateinit var dialog: PaymentDialog
    lateinit var closeDialog: ClosePoDialog
    /**
     * Holds every installment of every PO, flattened in poList order. For example, two POs with 3
     * and 2 installments give 5 entries.
     */
    lateinit var poInstallmentDemoList: ArrayList<PoInstallmentModel>
    /**
     * Set by a row's close button just before ClosePoDialog is shown, and read by that dialog's
     * submit handler. A value of 0 keeps the dialog from opening.
     */
    var poID: Int = 0
    /**
     * Lives on the activity, so all view holders share it. Each bindItem resets it to 0, so
     * PO-level receipts are gathered only during the first installment of that bind.
     */
    var counter = 0

    val TAG = "PoPaymentReceiptAct"

    /**
     * Created lazily by createDialog and reused as the loading indicator for both the receipt
     * request and the close request.
     */
    private var pDialog: ProgressDialog? = null

    private lateinit var mCompositeDisposable: CompositeDisposable
    private var networkStatus: RTNetworkStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_po_payment)
        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Po Payment Details"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { finish() }

        // Must exist before any request can start, because sendPoReceipt and closePo add their
        // subscriptions to it.
        mCompositeDisposable = CompositeDisposable()

        networkStatus = RTNetworkStatus(this)

        var factory = RTInjection.provideViewModelFactory(this)
        mViewModel = ViewModelProviders.of(this, factory).get(PoPaymentReceiptViewModel::class.java)

        dialog = PaymentDialog(this)
        closeDialog = ClosePoDialog(this)

        var offDayRecyclerview = findViewById<RecyclerView>(R.id.rcv_payment_details)
        offDayRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        var intent = intent
        // The extra must hold a serializable list of SchoolPODetails. The cast is unchecked and
        // nothing here handles a missing extra.
        poList = intent.getSerializableExtra("poBundle") as ArrayList<SchoolPODetails>
        offDayRecyclerview.adapter = PaymentReceiptAdapter(poList)

        btnPayment = findViewById<Button>(R.id.btn_po_paid)
        btnPayment.setOnClickListener {
            // Checked again on submit, since the network can drop while the dialog is open.
            if (networkStatus!!.isNetworkEnabled) {
                if (dialog != null) {
                    dialog.show()
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.network_un_reachable_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Built only after poList is read above. It comes from each PO's billingModel
        // installments, not from the table rows.
        poInstallmentDemoList = ArrayList()
        for (poPayRecepit in poList) {
            for (item in poPayRecepit.billingModel.installmentModel) {
                poInstallmentDemoList.add(item)
            }
        }

    }

    /**
     * Shows one row per PO. All content comes from ViewHolder.bindItem, which rebuilds that row's
     * tables on each bind.
     */
    inner class PaymentReceiptAdapter(var poList: ArrayList<SchoolPODetails>) :
        RecyclerView.Adapter<PaymentReceiptAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(this@PoPaymentReceiptActivity)
                    .inflate(R.layout.row_po_payment, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindItem(poList.get(position))
        }

        override fun getItemCount(): Int {
            return poList.size
        }

        /**
         * Keeps the row's header row counts and running totals, so that a recycled holder can be
         * cleared and refilled for another PO.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var tlInstallment: TableLayout
            var tlReceipt: TableLayout
            var tlPoAmountReceipt: TableLayout
            var txtPoAmount: TextView
            var txtPoYear: TextView
            var txtPoBalance: TextView
            var txtPoCloseNote: TextView
            var txtPoTimeAmount: TextView
            var txt_po_time_amount_balance: TextView

            var btn_wave_off: Button

            /**
             * Every TableRow this holder creates shares these params.
             */
            val rowParams =
                TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT
                )

            /**
             * Zero width with weight 1 gives each of the four cells a quarter of a row whose
             * weightSum is 4.
             */
            var txtParam = TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT,
                1.0f
            )

            /**
             * Running totals for one PO. bindItem resets them because the holder is reused for
             * other positions.
             */
            var amount = 0.0
            var balance = 0.0
            var paid = 0.0
            var po_time_paid = 0.0

            // child rows each table holds from the layout before any row is added in code
            var installmentHeaderRows = 0
            var receiptHeaderRows = 0
            var poAmountReceiptHeaderRows = 0

            /**
             * Removes every row after the first keep rows. For example, with childCount 5 and keep
             * 1, the 4 rows from index 1 onward are removed. When there are keep rows or fewer,
             * nothing changes.
             */
            private fun clearRows(table: TableLayout, keep: Int) {
                if (table.childCount > keep) {
                    table.removeViews(keep, table.childCount - keep)
                }
            }

            init {

                tlInstallment = v.findViewById(R.id.tl_installment)
                tlReceipt = v.findViewById(R.id.tl_receipt)
                tlPoAmountReceipt = v.findViewById(R.id.tl_po_time_receipt)

                // Counted in init, before any bind has added rows, so these are only the rows that
                // come from the layout.
                installmentHeaderRows = tlInstallment.childCount
                receiptHeaderRows = tlReceipt.childCount
                poAmountReceiptHeaderRows = tlPoAmountReceipt.childCount

                txtPoAmount = v.findViewById(R.id.txt_po_amount)
                txtPoYear = v.findViewById(R.id.txt_po_year)
                txtPoBalance = v.findViewById(R.id.txt_po_balance)
                txtPoCloseNote = v.findViewById(R.id.txt_po_close_note)
                txtPoTimeAmount = v.findViewById(R.id.txt_po_time_amount)
                txt_po_time_amount_balance = v.findViewById(R.id.txt_po_time_amount_balance)

                btn_wave_off = v.findViewById(R.id.btn_wave_off)

            }

            /**
             * Resets state, fills the year and amount labels, then adds one installment row per
             * installment, with its receipts and, in the first pass only, the PO-level receipts.
             * Afterwards it shows the totals and may trigger an automatic close.
             */
            fun bindItem(po: SchoolPODetails) {
                amount = 0.0
                balance = 0.0
                paid = 0.0
                po_time_paid = 0.0
                // Without this, rows from the PO this holder showed before would stay under the
                // new PO's rows.
                clearRows(tlInstallment, installmentHeaderRows)
                clearRows(tlReceipt, receiptHeaderRows)
                clearRows(tlPoAmountReceipt, poAmountReceiptHeaderRows)

                counter = 0

                // last four characters of the contract periods are the years
                var length =
                    po.billingModel.contract_start_period.length - 4
                var len =
                    po.billingModel.contract_start_period.length
                var yearFrom =
                    po.billingModel.contract_start_period.subSequence(
                        length,
                        len
                    )

                var lengthTo =
                    po.billingModel.contract_end_period.length - 4
                var lenTo =
                    po.billingModel.contract_end_period.length
                var yearTo =
                    po.billingModel.contract_end_period.subSequence(
                        lengthTo,
                        lenTo
                    )

                txtPoYear.text = "PO " + yearFrom + " - " + yearTo
                txtPoTimeAmount.text = "Po Time Amount = " + po.billingModel.amount_Po

                // The installment list is cast to ArrayList, so the model must supply one.
                var installmentList = po.billingModel.installmentModel as ArrayList<PoInstallmentModel>
                // Case is ignored here, so "inactive" also disables the button and shows the
                // stored close note.
                if (po.status.equals("INACTIVE", true)) {
                    btn_wave_off.text = "Closed"
                    btn_wave_off.alpha = 0.5f
                    btn_wave_off.isEnabled = false
                    btn_wave_off.isClickable = false
                    txtPoCloseNote.text = po.close_note.toString()
                } else {
                    // Both branches set every button state, because a recycled holder may still
                    // carry the disabled look from a closed PO.
                    btn_wave_off.text = "Close PO"
                    btn_wave_off.isClickable = true
                    btn_wave_off.isEnabled = true
                    txtPoCloseNote.text = ""
                }

                // Each installment adds one row to tlInstallment, followed by its own receipts in
                // tlReceipt.
                for (poInstal in installmentList) {
                    var row = TableRow(this@PoPaymentReceiptActivity)
                    row.weightSum = 4f
                    row.layoutParams = rowParams

                    // Installments of 1000 and 500 with balances 0 and 500 give amount 1500.0 and
                    // balance 500.0.
                    amount += poInstal.installment
                    paid += poInstal.paid
                    balance += poInstal.balance
                    Log.e(TAG, "balance " + balance)

                    addInstallmentRow(row, poInstal)
                    tlInstallment.addView(row)

                    if (poInstal.receiptList != null) {
                        for (reciet in poInstal.receiptList) {
                            // A receipt goes in the installment receipt table only when its
                            // details id equals this installment's id.
                            if (reciet.school_po_payment_details_id == poInstal.school_po_payment_details_id) {
                                var row = TableRow(this@PoPaymentReceiptActivity)
                                row.weightSum = 4f
                                row.layoutParams = rowParams

                                addReceiptRow(row, reciet)
                                tlReceipt.addView(row)
                            }
                        }
                    }
                    // receipts paid against the PO itself are listed only once per PO
                    if (counter == 0) {
                        // If the first installment carries a receipt list, PO-level receipts are
                        // taken from it. Otherwise they come from the billing model's list.
                        if (poInstal.receiptList != null) {
                            for (reciet in poInstal.receiptList) {
                                // A details id of 0 together with a matching po_id marks a receipt
                                // paid against the PO itself rather than against an installment.
                                if (reciet.school_po_payment_details_id == 0 && po.id == reciet.po_id) {
                                    var row = TableRow(this@PoPaymentReceiptActivity)
                                    row.weightSum = 4f
                                    row.layoutParams = rowParams

                                    po_time_paid += reciet.total_amount
                                    addReceiptRow(row, reciet)
                                    tlPoAmountReceipt.addView(row)
                                }
                            }
                        } else {
                            if (po.billingModel.receiptList != null) {
                                // Copying through a HashSet drops receipts that are equal under
                                // PoReceipts equality. The rows then follow the set's iteration
                                // order, not the source order.
                                var poRecept = HashSet<PoReceipts>()
                                poRecept.addAll(po.billingModel.receiptList)

                                var list = ArrayList<PoReceipts>()
                                list.addAll(poRecept)

                                for (reciet in list) {
                                    if (po.id == reciet.po_id && reciet.school_po_payment_details_id == 0) {
                                        var row = TableRow(this@PoPaymentReceiptActivity)
                                        row.weightSum = 4f
                                        row.layoutParams = rowParams

                                        po_time_paid += reciet.total_amount
                                        addReceiptRow(row, reciet)
                                        tlPoAmountReceipt.addView(row)
                                    }
                                }
                            }
                        }
                        // Later installments skip this block, so PO-level receipts appear once per
                        // bind.
                        counter = 1
                    }


                }

                // Shown through Double.toString, so 1500 reads "1500.0".
                txtPoAmount.text = amount.toString()
                txtPoBalance.text = balance.toString()

                // This check is case-sensitive, unlike the one above. An empty installment list
                // also leaves balance at 0.0, so such an "ACTIVE" PO is closed as well. A
                // successful close finishes the activity.
                if (balance == 0.0 && po.status.equals("ACTIVE")) {
                    var map = HashMap<String, String>()
                    map.put("po_id", po.id.toString())
                    map.put("status", "INACTIVE")
                    map.put("close_note", "Automatically Closed By System")
                    // Uses the same update_by value as the manual close in ClosePoDialog.
                    map.put("update_by", sessionManager.getTeacherId().toString())
                    closePo(map)

                }

                // Set again on every bind, so the listener captures the PO now shown, not the one
                // bound before.
                btn_wave_off.setOnClickListener {
                    poID = po.id
                    if (poID != 0) {
                        closeDialog.show()
                    }
                }

                po.billingModel.amount_Po.toDouble()

                // The time balance label comes straight from the billing model, not from the
                // totals computed above.
                let{
                    txt_po_time_amount_balance.text = "Balance = " + po.billingModel.balance_Amount_Po_Time
                }

            }


            /**
             * Four cells in order: payment details, payment date, installment amount and balance.
             * This matches the rows' weightSum of 4.
             */
            fun addInstallmentRow(row: TableRow, model: PoInstallmentModel) {
                var tvp = TextView(this@PoPaymentReceiptActivity)
                tvp.layoutParams = txtParam;
                tvp.text = model.payment_Details.toString()
                tvp.gravity = Gravity.CENTER
                row.addView(tvp)

                var tvd = TextView(this@PoPaymentReceiptActivity)
                tvd.layoutParams = txtParam;
                tvd.text = model.payment_Date.toString()
                tvd.gravity = Gravity.CENTER
                row.addView(tvd)

                var tvi = TextView(this@PoPaymentReceiptActivity)
                tvi.layoutParams = txtParam;
                tvi.text = model.installment.toString()
                tvi.gravity = Gravity.CENTER
                row.addView(tvi)

                var tvb = TextView(this@PoPaymentReceiptActivity)
                tvb.layoutParams = txtParam;
                tvb.text = model.balance.toString()
                tvb.gravity = Gravity.CENTER
                row.addView(tvb)

            }


            /**
             * Four cells in order: receipt id, payment date, total amount and payment mode.
             */
            fun addReceiptRow(row: TableRow, model: PoReceipts) {

                var tvp = TextView(this@PoPaymentReceiptActivity)
                tvp.layoutParams = txtParam;
                tvp.text = model.po_receipt_id.toString()
                tvp.gravity = Gravity.CENTER
                row.addView(tvp)

                var tvd = TextView(this@PoPaymentReceiptActivity)
                tvd.layoutParams = txtParam;
                tvd.text = model.payment_date.toString()
                tvd.gravity = Gravity.CENTER
                row.addView(tvd)

                var tvi = TextView(this@PoPaymentReceiptActivity)
                tvi.layoutParams = txtParam;
                tvi.text = model.total_amount.toString()
                tvi.gravity = Gravity.CENTER
                row.addView(tvi)

                var tvb = TextView(this@PoPaymentReceiptActivity)
                tvb.layoutParams = txtParam;
                tvb.text = model.payment_mode.toString()
                tvb.gravity = Gravity.CENTER
                row.addView(tvb)

            }

        }

    }

    /**
     * Pending receipt and close requests are dropped on destroy, so their handlers never run
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending subscription but leaves the container usable.
        mCompositeDisposable.clear()
    }

    /**
     * Shows the progress dialog, then runs the view model's request on the io scheduler and
     * delivers the result on the main thread. Success goes to handleResponseSubmit and failure to
     * handleError; both hide the progress dialog.
     */
    fun sendPoReceipt(input: PoReceipts) {
        createDialog("Loading....", true)
        val observable: Observable<String> = mViewModel.generateReceipt(input)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        var disposable = observable.subscribe({ handleResponseSubmit(it) },
            { error -> handleError(error) })
        mCompositeDisposable.add(disposable)

    }

    /**
     * Hides the progress dialog and dismisses the payment dialog. It then calls startSync from the
     * base activity and finishes, so this screen does not show the new receipt.
     */
    private fun handleResponseSubmit(
        outPutResponse: String
    ) {
        createDialog("Loading....", false)
        Log.e(TAG, "responce=" + outPutResponse)
        if (dialog != null) {
            dialog.dismiss()
            Toast.makeText(this@PoPaymentReceiptActivity, "Receipt generated..", Toast.LENGTH_LONG)
                .show()
            startSync()
            finish()
        }

    }


    /**
     * Called both by ClosePoDialog and by the automatic close in bindItem. The map keys are po_id,
     * status, close_note and update_by.
     */
    fun closePo(input: Map<String, String>) {
        createDialog("Loading....", true)
        val observable: Observable<String> = mViewModel.closePo(input)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        var disposable = observable.subscribe({ handleResponseClosePo(it) },
            { error -> handleError(error) })
        mCompositeDisposable.add(disposable)

    }

    /**
     * Finishes the activity whichever path sent the close, including an automatic close during a
     * bind.
     */
    private fun handleResponseClosePo(
        response: String
    ) {
        createDialog("Loading....", false)
        Log.e(TAG, "responce=" + response)
        if (closeDialog != null) {
            closeDialog.dismiss()
        }
        finish()
    }

    /**
     * Leaves any open dialog in place, so the user can submit again after the toast.
     */
    private fun handleError(
        error: Throwable
    ) {
        createDialog("Loading....", false)
        Toast.makeText(this, "Try Again..", Toast.LENGTH_SHORT).show()
        Log.e(TAG, "" + error.localizedMessage)
    }

    /**
     * Creates a non-cancelable ProgressDialog on first use. With show true it sets the message
     * when one is given and shows the dialog. With show false it dismisses the dialog only if it
     * is showing, and ignores the message.
     */
    private fun createDialog(progressMessage: String?, show: Boolean) {
        if (null == pDialog) {
            pDialog = ProgressDialog(this)
            pDialog!!.setCancelable(false);
        }
        if (show) {
            if (progressMessage != null)
                pDialog!!.setMessage(progressMessage);
            pDialog!!.show();
        } else {
            pDialog?.let {
                if (pDialog!!.isShowing) pDialog!!.dismiss();
            }
        }
    }

    override fun refreshView() {

    }


    /**
     * Its views are looked up in onCreate, which runs on the first show. Until then its lateinit
     * fields are unset.
     */
    inner class PaymentDialog(context: Context) : Dialog(context) {
        private val TAG = "PaymentDialog"
        lateinit var btn_cancel: Button
        lateinit var btn_submit: Button
        lateinit var edtReceiptDate: TextView
        lateinit var edtPoPayment: TextInputEditText
        lateinit var edtNote: TextInputEditText
        lateinit var edtOtherDetails: TextInputEditText
        lateinit var spnPaymentMode: Spinner

        private var paymentModeAdapter: ArrayAdapter<String>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_recive_paymnet)
            btn_submit = findViewById<Button>(R.id.btn_submit)
            btn_cancel = findViewById<Button>(R.id.btn_cancel)
            edtReceiptDate = findViewById<TextView>(R.id.edt_receipt_date)
            edtPoPayment = findViewById<TextInputEditText>(R.id.edt_payment_amount)
            edtNote = findViewById<TextInputEditText>(R.id.edt_receipt_note)
            edtOtherDetails = findViewById<TextInputEditText>(R.id.edt_other_mode)

            spnPaymentMode = findViewById<Spinner>(R.id.spn_payment_mode)
            // The chosen label is stored verbatim as the receipt's payment_mode.
            var list = ArrayList<String>()
            list.add("Cash")
            list.add("Cheque")
            list.add("Demand Draft")
            list.add("NEFT / RTGS / IMPS")
            list.add("Paytm")

            paymentModeAdapter = ArrayAdapter(
                this@PoPaymentReceiptActivity,
                android.R.layout.simple_dropdown_item_1line,
                list
            )

            spnPaymentMode.adapter = paymentModeAdapter
            paymentModeAdapter!!.notifyDataSetChanged()

            // The picker opens on today's date. Calendar months start at 0, so m + 1 is written,
            // giving day/month/year with no zero padding.
            edtReceiptDate.setOnClickListener {
                //calendar for the date picker
                val c = Calendar.getInstance()
                val day = c.get(Calendar.DAY_OF_MONTH)
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                //show dialog
                val datePickerDialog = DatePickerDialog(
                    context,
                    DatePickerDialog.OnDateSetListener { it, y, m, d ->
                        //set to text view
                        edtReceiptDate.setText("$d/${m + 1}/$y")
                    }, year, month, day
                )
                datePickerDialog.show()
            }

            btn_cancel.setOnClickListener {
                this.dismiss()
            }

            // Both fields are checked before returning, so the user sees errors on the date and
            // the amount together.
            btn_submit.setOnClickListener {
                if (networkStatus!!.isNetworkEnabled) {
                    var isValid = true

                    // The date field is only checked for being non-empty. The picker above is what
                    // fills it in.
                    if (edtReceiptDate.text.length > 0) {
                        edtReceiptDate.error = null
                    } else {
                        edtReceiptDate.error = "Required"
                        isValid = false
                    }

                    // Empty text and text that is not a positive number both get the same
                    // "Required" error.
                    if (edtPoPayment.text!!.length > 0) {
                        // The amount must parse as a number greater than 0. It is stored as a
                        // Double in the receipt.
                        if ((edtPoPayment.getText().toString().toDoubleOrNull() ?: 0.0) > 0) {
                            edtPoPayment.error = null
                        } else {
                            edtPoPayment.error = "Required"
                            isValid = false
                        }
                    } else {
                        edtPoPayment.error = "Required"
                        isValid = false
                    }

                    if (isValid) {

                        val receipt = PoReceipts()
                        receipt.payment_date = edtReceiptDate.text.toString()
                        // The school, the receipt maker and the verifier all come from the base
                        // activity's sessionManager, and the receipt maker and verifier share the
                        // same teacher id.
                        receipt.school_id = sessionManager.getOrgnizationId()
                        receipt.payment_mode = spnPaymentMode.selectedItem.toString()
                        receipt.total_amount = edtPoPayment.text.toString().toDouble()
                        receipt.waveir_note = edtNote.text.toString()
                        receipt.receipt_by = sessionManager.getTeacherId()
                        receipt.verified_by = sessionManager.getTeacherId()
                        receipt.transaction_no = edtOtherDetails.text.toString()
                        // The generate time comes from DateUtility at submit time, not from the
                        // picked receipt date.
                        receipt.receipt_generate_time = DateUtility.getCurrentDateInDDMMFormat()

                        // The JSON is only printed to standard output. The request itself sends
                        // the receipt object through sendPoReceipt.
                        val objectMapper = ObjectMapper()
                        val requestJson = objectMapper.writeValueAsString(receipt)
                        println(requestJson)
                        sendPoReceipt(receipt)
                    }
                } else {
                    Toast.makeText(
                        this@PoPaymentReceiptActivity,
                        getString(R.string.network_un_reachable_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }

    /**
     * Closes the PO whose id a row's button stored in poID. A non-empty note is required and the
     * status is always sent as "INACTIVE".
     */
    inner class ClosePoDialog(context: Context) : Dialog(context) {
        private val TAG = "PaymentDialog"
        lateinit var btn_cancel: Button
        lateinit var btn_submit: Button
        lateinit var edtNote: TextInputEditText

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_close_po)
            btn_submit = findViewById<Button>(R.id.btn_submit)
            btn_cancel = findViewById<Button>(R.id.btn_cancel)
            edtNote = findViewById<TextInputEditText>(R.id.edt_close_note)

            btn_submit.setOnClickListener {
                if (networkStatus!!.isNetworkEnabled) {
                    // Blank text made of spaces still counts as a note, because only the length is
                    // checked.
                    if (edtNote.length() > 0) {
                        edtNote.error = null

                        var map = HashMap<String, String>()
                        map.put("po_id", poID.toString())
                        map.put("status", "INACTIVE")
                        map.put("close_note", edtNote.text.toString())
                        map.put("update_by", sessionManager.getTeacherId().toString())
                        closePo(map)

                    } else {
                        edtNote.error = "Required"
                    }

                } else {
                    Toast.makeText(
                        this@PoPaymentReceiptActivity,
                        getString(R.string.network_un_reachable_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            // Cancelling only hides the dialog. The same instance is shown again on the next tap,
            // with its earlier note still in place.
            btn_cancel.setOnClickListener {
                this.dismiss()
            }


        }
    }
}
