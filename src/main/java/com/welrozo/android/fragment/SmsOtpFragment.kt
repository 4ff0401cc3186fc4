/*
 * Shows a dialog for verifying a number with an OTP and runs a 60-second countdown. While the
 * countdown runs, the resend link is grey and unclickable. When it ends, the link turns blue and
 * becomes clickable again. Pressing resend shows a toast and starts a new timer, which is stored
 * in the same field. Cancel, submit and view teardown all cancel whichever timer that field holds.
 */
package com.welrozo.android.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.akshardham.R

class SmsOtpFragment : DialogFragment() {

    /**
     * Holds the most recently started timer, so that one cancel call stops it.
     */
    lateinit var countDownTimer: CountDownTimer
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.sms_otp_layoout, container)
        val btnCancel: Button = view.findViewById(R.id.btn_cancel)
        val btnSubmit: Button = view.findViewById(R.id.btn_submit)
        val tvTime: TextView = view.findViewById(R.id.txt_time)
        val tvResend: TextView = view.findViewById(R.id.txt_resend)
        dialog!!.setTitle("Verifying your number!")
        // The back key cannot cancel the dialog, so it is closed through its buttons.
        dialog!!.setCancelable(false);
        if(dialog!=null){
            // A transparent window background lets the layout's own background and shape show.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The timer counts down 60000 ms in 1000 ms steps and is started at once.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds are shown unpadded. For example, with 5500 ms left, 5500 / 1000 =
                // 5 and the text reads "00:5".
                tvTime.setText("00:" + (millisUntilFinished / 1000).toString())
                tvResend.setClickable(false)
                tvResend.setTextColor(resources.getColor(R.color.dark_gray))
            }

            // The link is re-enabled only here, once the full minute has passed.
            override fun onFinish() {
                tvResend.setTextColor(resources.getColor(R.color.blue_dark))
                tvResend.setClickable(true)
            }
        }.start()

        btnCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The timer is stopped before dismissing, so no tick updates views after the
                // dialog closes.
                countDownTimer.cancel()
                dialog!!.dismiss()
            }
        })

        btnSubmit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Submit stops the timer and closes the dialog, the same steps as cancel.
                countDownTimer.cancel()
                dialog!!.dismiss()
            }
        })

        tvResend.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(activity, "OTP Resend", Toast.LENGTH_LONG).show()
                 // The link is disabled at once, not at the first tick, so a quick second tap
                 // cannot start another timer.
                 tvResend.setClickable(false)
                tvResend.setTextColor(resources.getColor(R.color.dark_gray))
                // The field is replaced so that cancel in the buttons and in onDestroyView stops the
                // newest timer.
                countDownTimer = object : CountDownTimer(60000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        tvTime.setText("00:" + (millisUntilFinished / 1000).toString())
                        tvResend.setClickable(false)
                        tvResend.setTextColor(resources.getColor(R.color.dark_gray))
                    }

                    override fun onFinish() {
                        tvResend.setTextColor(resources.getColor(R.color.blue_dark))
                        tvResend.setClickable(true)
                    }
                }.start()
            }
        })
        }

        return view
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The timer is stopped when the dialog's view is destroyed, so no tick touches its views afterwards.
     */
    override fun onDestroyView() {
        countDownTimer.cancel()
        super.onDestroyView()
    }
}
