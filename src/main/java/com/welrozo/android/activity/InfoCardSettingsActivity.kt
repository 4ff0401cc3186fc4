/*
 * Builds the list of dashboard info cards for one teacher and organisation, lets the user drag the
 * cards into a new order, and stores that order. onCreate reads both ids from the intent and calls
 * getActiveCards. getActiveCards turns each enabled app setting into a CardInfo and merges in the
 * sequence and subscription state saved earlier in RTSessionManager. The list is then sorted by
 * sequence and handed to CardInfoSettingsRvAdapter, and ItemTouchHelper reorders the adapter's
 * list while the user drags. saveSettings renumbers the cards by position, writes them as JSON
 * back to the session, sets result 200 and closes; the back button routes through a confirm dialog
 * that leads to either saving or closing.
 */
package com.welrozo.android.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.welrozo.android.adapter.MisAdapters.CardInfoSettingsRvAdapter
import com.welrozo.android.centraldelegate.RTCentralDelegate
import com.welrozo.android.model.AppSetting
import com.welrozo.android.model.misreports.CardInfo
import com.welrozo.android.util.Log
import com.welrozo.android.util.RTSessionManager
import java.util.Collections

class InfoCardSettingsActivity : AppCompatActivity() {

    /**
     * One entry per feature name, filled only by getActiveCards. A later setting with the same
     * feature name replaces the entry, or removes it when that setting is not "Yes". Its insertion
     * order only matters for cards whose sequence values tie in sortCards.
     */
    private val cardsMap = LinkedHashMap<String, CardInfo>()
    /**
     * Holds the sorted list from getActiveCards. saveSettings replaces it with the adapter's list
     * so that the drag results are what get saved.
     */
    private lateinit var cards: ArrayList<CardInfo>
    private lateinit var cardsList: RecyclerView
    private lateinit var mErrorMessageTV: TextView
    private lateinit var mCentralDelegate: RTCentralDelegate
    /**
     * Nullable, so each use goes through ?.; if it is null, saved cards are neither read nor
     * written.
     */
    private var mSessionManager: RTSessionManager? = null

    /**
     * Built lazily on the first back press and reused afterwards, so repeated back presses show
     * the same dialog instead of creating new ones.
     */
    private var mConfirmDialog: AlertDialog? = null

    private val TAG = "InfoCardSettings"
    /**
     * The intent extra keys for the teacher and organisation ids; getIntExtra falls back to -1
     * when a key is absent.
     */
    private val KEY_TEACHER_ID = "KEY_TEACHER_ID"
    private val KEY_ORG_ID = "KEY_ORG_ID"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.infocard_settings)
        this.title = getString(R.string.info_card_settings_title)
        mSessionManager = RTSessionManager(this)
        mCentralDelegate = RTCentralDelegate(this)

        cardsList = findViewById(R.id.cardslist)
        mErrorMessageTV = findViewById(R.id.error_message)
        val saveBtn: Button = findViewById(R.id.save_infocard_settings)

        val mLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        cardsList.layoutManager = mLayoutManager

        val teacherId = intent.getIntExtra(KEY_TEACHER_ID, -1)
        val orgId = intent.getIntExtra(KEY_ORG_ID, -1)

        // Only a value of 0 for either id leads here; the -1 default for a missing extra does not.
        // finish() does not return from onCreate, so the setup below still runs until the activity
        // closes.
        if (teacherId == 0 || orgId == 0) {
            Toast.makeText(
                this,
                getString(R.string.cannot_load_info_card_settings),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
        // This runs synchronously on the main thread and includes the getAppSetting call.
        cards = getActiveCards(teacherId, orgId)
        // An empty list shows the message, but the adapter below is still attached with the empty
        // list.
        if (cards.size == 0) {
            mErrorMessageTV.text = getString(R.string.info_cards_not_available)
            mErrorMessageTV.visibility = View.VISIBLE
        } else mErrorMessageTV.visibility = View.GONE
        // The UP and DOWN drag flags allow vertical reordering. The LEFT swipe flag only delivers
        // swipes to onSwiped, which ignores them.
        val itemTouchCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.DOWN or ItemTouchHelper.UP, ItemTouchHelper.LEFT
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // The cast holds because the adapter set in onCreate is always a
                // CardInfoSettingsRvAdapter.
                val adapter = recyclerView.adapter as CardInfoSettingsRvAdapter
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // ItemTouchHelper calls onMove each time the dragged item passes another row.
                // Dragging position 0 down to 2 therefore arrives as swap(0,1) and then swap(1,2),
                // and ends with the first card at index 2.
                Collections.swap(adapter.mCards, from, to)
                adapter.notifyItemMoved(from, to)
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the drag from the new position.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Swipes are not acted upon
            }
        }
        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)

        itemTouchHelper.attachToRecyclerView(cardsList)
        // The adapter is created from the same list that getActiveCards sorted, so the rows start
        // in sequence order.
        cardsList.adapter = CardInfoSettingsRvAdapter(this, cards)
        saveBtn.setOnClickListener { saveSettings() }
    }

    private fun saveSettings() {
        Log.d(TAG, "TO BE SAVED CARDS SETTINGS BEFOREEEEE - $cards")
        // Drags only change adapter.mCards, so the list to save is read from the adapter.
        cards = (cardsList.adapter as CardInfoSettingsRvAdapter).mCards
        // Sequences are renumbered 0 to n-1 in displayed order, so the next sortCards call
        // reproduces this order. A card dragged from the third row to the top is saved with
        // sequence 0.
        cards.forEachIndexed { index, card -> card.sequence = index }
        Log.d(TAG, "TO BE SAVED CARDS SETTINGS AFTERRRRRRR - $cards")
        // FAIL_ON_UNKNOWN_PROPERTIES affects only reading; this mapper is used here only to write.
        val objectMapper =
            ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // The whole list, including isSubscribed, type and sequence, is serialized as one JSON
        // array. getActiveCards reads this same string back as a List of CardInfo.
        val cardSettings: String = objectMapper.writeValueAsString(cards)
        mSessionManager?.saveInfoCardSettings(cardSettings)
        // The caller receives result code 200 before the activity closes.
        setResult(200)
        finish()
    }

    /**
     * Returns the enabled cards sorted by sequence. Titles and help texts come from string
     * resources, and each card's order and subscription state come from the saved JSON matched by
     * type. Any exception while fetching settings or parsing the saved JSON returns savedCards,
     * which at that point is still the empty list, so no cards are shown.
     */
    private fun getActiveCards(teacherId: Int, organisationId: Int): ArrayList<CardInfo> {
        var savedCards: ArrayList<CardInfo> = ArrayList()
        var settingsList: ArrayList<AppSetting>? = null
        try {
            settingsList = mCentralDelegate.getAppSetting(teacherId, organisationId)
            // A null value means nothing has been saved yet; savedCards then stays empty and every
            // card is treated as new.
            val cardsSaved = mSessionManager?.infocardSettings

            if (cardsSaved != null) {
                val objectMapper =
                    ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                // The saved string is parsed as a List of CardInfo to match the JSON array that
                // saveSettings writes.
                val listType = objectMapper.typeFactory.constructCollectionType(
                    List::class.java, CardInfo::class.java
                )
                savedCards = objectMapper.readValue(
                    cardsSaved,
                    listType
                )
                Log.d(TAG, "----- SAVED CARDS ------ $savedCards")
            }
        } catch (e: Exception) {
            return savedCards
        }
        // A null settings list skips the loop, so the result comes from an empty cardsMap.
        settingsList?.let {
            val size = it.size
            // Counter for cards that have no saved entry, starting at 0 in settings order. Saved
            // cards keep their stored number, so values can tie. For example, a saved SMILEY CARD
            // with sequence 0 and a new FEE COLLECTION CARD that also gets 0 are ordered by their
            // insertion into cardsMap.
            var sequence = 0
            for (i in 0 until size) {
                val appSetting = it[i]
                val featureName = appSetting.featureName
                val featureValue = appSetting.featureValue

                // Feature names must match exactly and case-sensitively, while the value "Yes" is
                // compared ignoring case. A null value or any other value drops the card. Every
                // branch below follows this same build-or-remove pattern with its own key and
                // strings.
                if (featureName != null && featureName == "SHARE ENQUIRY CARD") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "SHARE ENQUIRY CARD"
                        info.title = getString(R.string.shared_referrals_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.shared_referrals_help)
                        // Saved cards are matched by type, the same string used as the map key.
                        val savedInfo = checkIfCardSubscribed(savedCards, "SHARE ENQUIRY CARD")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            // Post-increment: the first new card gets the current value, for
                            // example 0, and the counter moves to 1 for the next new card.
                            info.sequence = sequence++
                        }
                        // A card with no saved entry starts unsubscribed.
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        info.schoolId = organisationId
                        cardsMap["SHARE ENQUIRY CARD"] = info

                    } else cardsMap.remove("SHARE ENQUIRY CARD")
                } else if (featureName != null && featureName == "PENDING APPROVAL CARD") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "PENDING APPROVAL CARD"
                        info.title = getString(R.string.pending_approvals)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.pending_approvals_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "PENDING APPROVAL CARD")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        info.schoolId = organisationId
                        cardsMap["PENDING APPROVAL CARD"] = info

                    } else cardsMap.remove("PENDING APPROVAL CARD")
                } else if (featureName != null && featureName == "FEE COLLECTION CARD") {
                    // Unlike the two branches above, the else branch here is written with braces;
                    // the behaviour is the same.
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "FEE COLLECTION CARD"
                        info.title = getString(R.string.fee_collection_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.fee_collection_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "FEE COLLECTION CARD")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        info.schoolId = organisationId
                        cardsMap["FEE COLLECTION CARD"] = info
                    } else {
                        cardsMap.remove("FEE COLLECTION CARD")
                    }
                } else if (featureName != null && featureName == "SMILEY CARD") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "SMILEY CARD"
                        info.title = getString(R.string.smiley_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.smiley_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "SMILEY CARD")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        info.schoolId = organisationId
                        cardsMap["SMILEY CARD"] = info
                    } else {
                        cardsMap.remove("SMILEY CARD")
                    }
                } else if (featureName != null && featureName == "STAFF WORK LOAD CARD") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "STAFF WORK LOAD CARD"
                        info.title = getString(R.string.Staff_Workload_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.staff_WorkLoad_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "STAFF WORK LOAD CARD")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        info.schoolId = organisationId
                        cardsMap["STAFF WORK LOAD CARD"] = info
                    } else {
                        cardsMap.remove("STAFF WORK LOAD CARD")
                    }
                } else if (featureName != null && featureName == "STAFF ATTENDENCE CARD") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "STAFF ATTENDENCE CARD"
                        info.title = getString(R.string.Staff_Attendence_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.Staff_Attendence_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "STAFF ATTENDENCE CARD")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        info.schoolId = organisationId
                        cardsMap["STAFF ATTENDENCE CARD"] = info
                    } else {
                        cardsMap.remove("STAFF ATTENDENCE CARD")
                    }
                } else if (featureName != null && featureName == "STUDENT ATTENDENCE CARD") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "STUDENT ATTENDENCE CARD"
                        info.title = getString(R.string.Student_Attendence_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.Student_Attendence_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "STUDENT ATTENDENCE CARD")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        info.schoolId = organisationId
                        cardsMap["STUDENT ATTENDENCE CARD"] = info
                    } else {
                        cardsMap.remove("STUDENT ATTENDENCE CARD")
                    }
                } else if (featureName != null && featureName == "Lead Generation") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "Lead Generation"
                        info.title = getString(R.string.Share_Enquiry_Detail_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.Share_Enquiry_Detail_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "Lead Generation")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        // This is the last branch that sets schoolId. The cards from PARENT
                        // DOWNLOADS onward keep CardInfo's default value.
                        info.schoolId = organisationId
                        cardsMap["Lead Generation"] = info
                    } else {
                        cardsMap.remove("Lead Generation")
                    }
                } else if (featureName != null && featureName == "PARENT DOWNLOADS") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "PARENT DOWNLOADS"
                        info.title = getString(R.string.parent_Download_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.parent_Download_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "PARENT DOWNLOADS")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        // schoolId is not assigned here, unlike the branches above.
                        cardsMap["PARENT DOWNLOADS"] = info
                    } else {
                        cardsMap.remove("PARENT DOWNLOADS")
                    }
                }else if (featureName != null && featureName == "ACTIVE STAFF") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "ACTIVE STAFF"
                        info.title = getString(R.string.activeStaff_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.activeStaff_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "ACTIVE STAFF")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        cardsMap["ACTIVE STAFF"] = info
                    } else {
                        cardsMap.remove("ACTIVE STAFF")
                    }
                }else if (featureName != null && featureName == "INACTIVE STAFF") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "INACTIVE STAFF"
                        info.title = getString(R.string.inactiveStaff_title)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.inactiveStaff_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "INACTIVE STAFF")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        cardsMap["INACTIVE STAFF"] = info
                    } else {
                        cardsMap.remove("INACTIVE STAFF")
                    }
                }else if (featureName != null && featureName == "Class Teacher and Time Table Report") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "Class Teacher and Time Table Report"
                        info.title = getString(R.string.staff_information_report)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.staff_information_description)
                        val savedInfo = checkIfCardSubscribed(savedCards, "Class Teacher and Time Table Report")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        cardsMap["Class Teacher and Time Table Report"] = info
                    } else {
                        cardsMap.remove("Class Teacher and Time Table Report")
                    }
                }else if (featureName != null && featureName == "TEACHER TIME SPEND") {
                    if (featureValue != null && featureValue.equals("Yes", true)) {
                        val info = CardInfo()
                        info.type = "TEACHER TIME SPEND"
                        info.title = getString(R.string.app_time_spend)
                        info.description = getString(R.string.knowmore_subscribe)
                        info.help = getString(R.string.app_time_spend_help)
                        val savedInfo = checkIfCardSubscribed(savedCards, "TEACHER TIME SPEND")
                        if (savedInfo != null) {
                            info.sequence = savedInfo.sequence
                        } else {
                            info.sequence = sequence++
                        }
                        info.isSubscribed = savedInfo?.isSubscribed ?: false
                        cardsMap["TEACHER TIME SPEND"] = info
                    } else {
                        cardsMap.remove("TEACHER TIME SPEND")
                    }
                }

            }
        }
        // Map keys are feature names, so each card type appears at most once in the result.
        val map = sortCards(cardsMap)
        return ArrayList(map.values)
    }

    /**
     * sortedBy is stable, so cards with equal sequence keep their map order, and toMap keeps the
     * sorted order. For example, sequences A=2, B=0, C=1 give B, C, A.
     */
    private fun sortCards(cardsMap: LinkedHashMap<String, CardInfo>): Map<String, CardInfo> {
        return cardsMap.toList().sortedBy { it.second.sequence }.toMap()
    }

    /**
     * A linear scan that returns the first saved card whose type equals feature, or null. With
     * duplicate saved entries, the earliest one wins.
     */
    private fun checkIfCardSubscribed(savedCards: ArrayList<CardInfo>, feature: String): CardInfo? {
        for (card in savedCards) {
            if (card.type == feature) {
                return card
            }
        }
        return null
    }

    /**
     * super.onBackPressed is not called, so back only opens the dialog. The activity closes only
     * through a button: Yes saves and finishes, No finishes without saving. Dismissing the dialog
     * leaves the screen open.
     */
    override fun onBackPressed() {
        if (null == mConfirmDialog) {
            val alertBuilder = AlertDialog.Builder(this)
            alertBuilder.setTitle("Save Settings?").setMessage("Do you want to save the settings?")
                .setPositiveButton(R.string.yes_btn_text) { _, _ -> saveSettings() }
                .setNegativeButton(R.string.no) { _, _ -> finish() }
            mConfirmDialog = alertBuilder.create()

        }
        mConfirmDialog?.show()
    }
}
