/*
 * Shows follow-up records in a RecyclerView, one row per FollowUpModel. At construction,
 * addFollowupDetails turns each model's detail entries into three vertical LinearLayouts, sorted
 * by the prefix of each entry's other_message, and stores them in maps keyed by follow_up_id.
 * Binding fills the row's text fields from the model, attaches the three prebuilt layouts to the
 * row's step containers, and wires the call and WhatsApp buttons to RTCommonUtilities. The detail
 * layouts reflect modelList as it was when they were last built.
 */
package com.welrozo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.akshardham.R
import com.welrozo.android.entity.FollowUpModel
import com.welrozo.android.util.RTCommonUtilities
import java.text.SimpleDateFormat
import java.util.HashMap

class FollowUpAdapter(
    val context: Context,
    val modelList: List<FollowUpModel>
) :
    RecyclerView.Adapter<FollowUpAdapter.ViewHolder>() {

    /**
     * Maps from follow_up_id to the layout holding that record's "Lead status:" lines; mapStep3
     * holds "Response" lines and mapStep6 holds "school followup:" lines.
     */
    val mapStep4 = HashMap<Int, LinearLayout>()
    val mapStep3 = HashMap<Int, LinearLayout>()
    val mapStep6 = HashMap<Int, LinearLayout>()

    /**
     * Property initializers and init blocks run in declaration order, so the maps already exist
     * here; moving this block above them would leave them null when addFollowupDetails clears
     * them.
     */
    init {
        addFollowupDetails()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.row_followup_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return this.modelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = this.modelList[position]
        // itemCount is passed so bindItem can number the rows in descending order.
        holder.bindItem(model, context, position, itemCount)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Row containers that receive the prebuilt detail layouts for steps 3, 4 and 6.
         */
        val ll_step3 = itemView.findViewById<View>(R.id.ll_step3) as LinearLayout
        val ll_step4 = itemView.findViewById<View>(R.id.ll_step4) as LinearLayout
        val ll_step6 = itemView.findViewById<View>(R.id.ll_step6) as LinearLayout
        fun bindItem(data: FollowUpModel, context: Context, position: Int, itemCount: Int) {
            val txt_owen_by = itemView.findViewById<View>(R.id.txt_owen_by) as TextView
            val txt_school_name = itemView.findViewById<View>(R.id.txt_school_name) as TextView
            val txt_followup_person = itemView.findViewById<View>(R.id.txt_followup_person) as TextView
            val txt_followup_contact = itemView.findViewById<View>(R.id.txt_followup_contact) as TextView
            val txt_followup_date = itemView.findViewById<View>(R.id.txt_followup_date) as TextView
            val txt_followup_next_date = itemView.findViewById<View>(R.id.txt_followup_next_date) as TextView
            val txt_followup_type = itemView.findViewById<View>(R.id.txt_followup_type) as TextView
            val quickcall = itemView.findViewById<View>(R.id.quickcall) as Button
            val whatsapp = itemView.findViewById<View>(R.id.whatsapp) as Button

            // Rows are numbered from the end: with 5 items, position 0 shows "[5]" and position 4
            // shows "[1]".
            var ownedBy = "[" + (itemCount - position).toString() + "] " + data.owned_by
            txt_owen_by.text = ownedBy

            var schoolName = ""
            // A null school name hides the field; otherwise the follow count is appended in
            // parentheses, as in "name (3)".
            if (data.schoolName != null) schoolName = "${data.schoolName} (${data.followCount})"
            if (schoolName.isNotEmpty()) {
                txt_school_name.text = schoolName
                txt_school_name.visibility = View.VISIBLE
            } else {
                txt_school_name.visibility = View.GONE
            }
            // When the person is empty the text is not set, so the view keeps its layout text or
            // the text from an earlier bind.
            if (data.follow_up_person.isNotEmpty()) {
                txt_followup_person.text =
                    "${data.follow_up_person} | ${data.follow_up_person_role}"
            }
            if (data.follow_up_contact != null && data.follow_up_contact.isNotEmpty()) {
                txt_followup_contact.text = data.follow_up_contact
            }
            // The pattern gives a 12-hour time with an AM/PM marker, and the quoted space is a
            // literal separator; the same formatter serves both dates in the default locale.
            val fmt = SimpleDateFormat("dd/MM/yyyy' 'hh:mm a")
            txt_followup_date.text = fmt.format(data.created_date)
            var schoolAdd = ""
            if (data.schoolAddress != null) {
                // Only one leading comma is dropped: ",Main Road" becomes " | Main Road", while
                // ",,Main Road" keeps one comma.
                if (data.schoolAddress.startsWith(",")) {
                    schoolAdd = " | ${data.schoolAddress.substring(1)}"
                } else {
                    schoolAdd = " | ${data.schoolAddress}"
                }
            }
            txt_followup_type.text = "${data.follow_up_type}$schoolAdd"
            txt_followup_next_date.text = "Next Followup Date : ${fmt.format(data.follow_up_date)}"

            // A view can have only one parent. A missing id gives null, which addView rejects, and
            // a layout that is already attached, as on a rebind of the same holder, also throws.
            // The catch logs the error, and the first failure skips the remaining adds.
            try {
                ll_step4.addView(mapStep4.get(data.follow_up_id))
                ll_step3.addView(mapStep3.get(data.follow_up_id))
                ll_step6.addView(mapStep6.get(data.follow_up_id))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            whatsapp.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A null or empty contact shows a toast; otherwise the message is sent with an
                    // empty final argument.
                    if (data.follow_up_contact.isNullOrEmpty()) {
                        Toast.makeText(context, "Invalid Mobile Number", Toast.LENGTH_LONG).show()
                    } else {
                        RTCommonUtilities.sendEmptyWhatsappMessage(
                            context,
                            data.follow_up_contact,
                            data.follow_up_person, ""
                        )
                    }
                }
            })

            quickcall.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Unlike the WhatsApp button, a null contact does nothing here; only an empty
                    // string shows the toast.
                    if (data.follow_up_contact != null) {
                        if (data.follow_up_contact == "") {
                            Toast.makeText(context, "Invalid Mobile Number", Toast.LENGTH_LONG)
                                .show()
                        } else {
                            RTCommonUtilities.callNumber(context, data.follow_up_contact)
                        }
                    }
                }
            })
        }
        /**
         * Cuts at the first occurrence of suffix, not only at the end: removeSuffix("a-b-", "-")
         * splits into ["a", "b", ""] and returns "a".
         */
        fun removeSuffix(s: String, suffix: String) = if (s.endsWith(suffix)) s.split(suffix)[0] else s
        /**
         * Appends a wrap-content TextView showing the given text prefixed with "-".
         */
        fun addText(layout: LinearLayout, context: Context, text: String) {
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            var textView = TextView(context)
            textView.layoutParams = layoutParams
            textView.text = "-$text"
            layout.addView(textView)
        }
    }
    /**
     * Ids equal positions, so they follow a row's place in the list rather than the model it
     * shows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the position it
     * was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    // Builds, per follow-up id, the detail lines grouped by message kind
    fun addFollowupDetails() {
        // Clearing lets a repeated call rebuild from modelList without stale ids.
        mapStep4.clear()
        mapStep3.clear()
        mapStep6.clear()
        // Every model gets three layouts, even with no details, so a listed id maps to an empty
        // layout rather than to null.
        for (i in modelList) {
            var ll_step4 = LinearLayout(context)
            var ll_step3 = LinearLayout(context)
            var ll_step6 = LinearLayout(context)

            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            ll_step4!!.orientation = LinearLayout.VERTICAL
            ll_step4!!.layoutParams = layoutParams

            ll_step3!!.orientation = LinearLayout.VERTICAL
            ll_step3!!.layoutParams = layoutParams

            ll_step6!!.orientation = LinearLayout.VERTICAL
            ll_step6!!.layoutParams = layoutParams

            if (i.followupDetails != null) {
                for (j in i.followupDetails) {
                    val layoutParams1 = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // One TextView per detail entry; an entry whose other_message matches none of
                    // the three prefixes is built but never added.
                    var textView = TextView(context)
                    textView.layoutParams = layoutParams1

                    // A null entry throws here, and nothing catches it, so the build fails and so
                    // does the adapter's construction.
                    j!!
                    if (j.other_message.startsWith("Lead status:")) {
                        textView.text = "-" + j.communicationMessage
                        // This strips a trailing "Lead status: ": "Lead status: Hot" stays
                        // non-empty and the row shows "-Lead status: Hot"; only the exact string
                        // "Lead status: " keeps communicationMessage.
                        if (j.other_message.removeSuffix("Lead status: ").isNotEmpty()) {
                            textView.text = "-" + j.other_message.toString()
                        }
                        ll_step4.addView(textView)
                    }
                    // The test also matches text with no colon, such as "Responses"; removePrefix
                    // below then strips nothing and the entry counts as non-empty.
                    if (j.other_message.startsWith("Response")) {
                        textView.text = "-" + j.communicationMessage
                        // Both branches set the template's text; only a row without a template
                        // (a response typed with none chosen) shows its note instead.
                        if (j.other_message.removePrefix("Response: ").isNotEmpty()) {
                            // "Response: " alone strips to empty and keeps the text set above;
                            // otherwise a null communicationMessage falls back to the whole
                            // other_message, as in "-Response: called back".
                            textView.text = "-" + (j.communicationMessage ?: j.other_message)
                        }
                        ll_step3.addView(textView)
                    }
                    if (j.other_message.startsWith("school followup:")) {
                        textView.text = "-" + j.communicationMessage
                        // Same rule as the Response branch: "school followup: " alone keeps the
                        // earlier text, and a null communicationMessage falls back to the full
                        // other_message.
                        if (j.other_message.removePrefix("school followup: ").isNotEmpty()) {
                            textView.text = "-" + (j.communicationMessage ?: j.other_message)
                        }
                        ll_step6.addView(textView)
                    }
                }
            }
            // put replaces any earlier entry, so for a duplicate follow_up_id only the last
            // model's layouts remain.
            mapStep4.put(i.follow_up_id, ll_step4)
            mapStep3.put(i.follow_up_id, ll_step3)
            mapStep6.put(i.follow_up_id, ll_step6)
        }
    }
}
