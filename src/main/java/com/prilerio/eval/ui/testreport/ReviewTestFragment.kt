/*
 * Shows one question of a finished test for review. The AttemptQuestion passed in the fragment
 * arguments under "que" supplies base64-encoded HTML for the question and for up to four answer
 * options, and each is rendered in its own WebView. Option backgrounds show the outcome: green for
 * a correct option and red for a selected option that is not correct, while other options keep the
 * background the layout gives them. All of this happens in onCreateView, which requires the host
 * to be a TestReportActivity.
 */
package com.prilerio.eval.ui.testreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.AttemptQuestion
import com.prilerio.eval.di.ActivityScoped

import timber.log.Timber

@ActivityScoped
class ReviewTestFragment : BaseFragment() {
    /**
     * Set in onCreateView from the host activity and used as the Context for colour lookups; as a
     * lateinit property it throws if read before onCreateView runs.
     */
    lateinit var activity: TestReportActivity

    /**
     * Renders the question text, while the four fields below render options one to four in order.
     */
    var mWebView: WebView? = null
    var mTxtoptionOne: WebView? = null
    var mTxtoptionTwo: WebView? = null
    var mTxtoptionThree: WebView? = null
    var mTxtoptionFour: WebView? = null

    var mTxtPageNo: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mRoot = inflater.inflate(R.layout.fragment_review_test, null)
        // The cast throws if the fragment is hosted by any other activity.
        this.activity = getActivity() as TestReportActivity
        mWebView = mRoot.findViewById(R.id.web_view)
        mTxtoptionOne = mRoot.findViewById(R.id.txt_option_one)
        mTxtoptionTwo = mRoot.findViewById(R.id.txt_option_two)
        mTxtoptionThree = mRoot.findViewById(R.id.txt_option_three)
        mTxtoptionFour = mRoot.findViewById(R.id.txt_option_four)

        // Without arguments the views are still inflated and returned, but nothing is loaded into
        // them.
        if (arguments != null) {
            // If the bundle has no "que" entry, getSerializable gives null and this non-null cast
            // throws.
            val attemptQuestion = arguments!!.getSerializable("que") as AttemptQuestion
            Timber.d("testdata" + attemptQuestion.queName)
            // With the encoding "base64", WebView.loadData decodes queName as base64 before
            // showing it as UTF-8 HTML, so the stored question and answer strings must already be
            // base64-encoded.
            mWebView!!.loadData(attemptQuestion.queName, "text/html; charset=utf-8", "base64")
            val answers = attemptQuestion.answers
            // Correct options are shown green, wrongly selected ones red
            for (i in answers.indices) {
                Timber.d("pos=" + i)
                // The index picks the WebView. Answers past the fourth match no branch and are
                // skipped, and with fewer than four answers the remaining option views load
                // nothing.
                when (i) {
                    0 -> {
                        mTxtoptionOne!!.loadData(answers[0].ansName, "text/html; charset=utf-8", "base64")

                        // Correctness is checked first, so a correct option turns green whether or
                        // not it was selected. For example, a selected wrong answer at index 1
                        // with the correct one at index 2 colours option two red and option three
                        // green.
                        if (answers[0].isCorrect) {
                            mTxtoptionOne!!.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.lite_green
                                )
                            )
                        } else if (!answers[0].isCorrect && answers[0].isSelected) {
                            mTxtoptionOne!!.setBackgroundColor(ContextCompat.getColor(activity, R.color.lite_red))
                        } else if (answers[0].isSelected) {
                            mTxtoptionOne!!.setBackgroundColor(ContextCompat.getColor(activity, R.color.lite_red))
                        }
                    }
                    // Same load-and-colour rule as option one, applied to the second WebView.
                    1 -> {
                        mTxtoptionTwo!!.loadData(answers[1].ansName, "text/html; charset=utf-8", "base64")
                        if (answers[1].isCorrect) {
                            mTxtoptionTwo!!.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.lite_green
                                )
                            )
                        } else if (!answers[1].isCorrect && answers[1].isSelected) {
                            mTxtoptionTwo!!.setBackgroundColor(ContextCompat.getColor(activity, R.color.lite_red))
                        } else if (answers[1].isSelected) {
                            mTxtoptionTwo!!.setBackgroundColor(ContextCompat.getColor(activity, R.color.lite_red))
                        }
                    }
                    // Same rule again for the third option.
                    2 -> {
                        mTxtoptionThree!!.loadData(answers[2].ansName, "text/html; charset=utf-8", "base64")
                        if (answers[2].isCorrect) {
                            mTxtoptionThree!!.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.lite_green
                                )
                            )
                        } else if (!answers[2].isCorrect && answers[2].isSelected) {
                            mTxtoptionThree!!.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.lite_red
                                )
                            )
                        } else if (answers[2].isSelected) {
                            mTxtoptionThree!!.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.lite_red
                                )
                            )
                        }
                    }
                    // Same rule for the fourth option, the last one this fragment can show.
                    3 -> {
                        mTxtoptionFour!!.loadData(answers[3].ansName, "text/html; charset=utf-8", "base64")
                        if (answers[3].isCorrect) {
                            mTxtoptionFour!!.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.lite_green
                                )
                            )
                        } else if (!answers[3].isCorrect && answers[3].isSelected) {
                            mTxtoptionFour!!.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.lite_red
                                )
                            )
                        } else if (answers[3].isSelected) {
                            mTxtoptionFour!!.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.lite_red
                                )
                            )
                        }
                    }
                }
            }

        }

        // The returned view owns the WebViews that the fields point to, so those fields are only
        // valid while this view exists.
        return mRoot
    }

}
