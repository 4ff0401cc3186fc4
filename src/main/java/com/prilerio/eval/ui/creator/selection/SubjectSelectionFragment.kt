/*
 * Shows the subjects of one class in a three-column grid, reusing the class screen's layout, and
 * opens TeacherTestListingActivity when a subject is tapped. Board and class indexes arrive in the
 * arguments from ClassSelectionFragment and select the class inside the host activity's board
 * data. The tap index comes back through onItemClick.
 */
package com.prilerio.eval.ui.creator.selection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.listener.OnItemClickListener
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity
import com.prilerio.eval.util.Constants

import javax.inject.Inject

class SubjectSelectionFragment : BaseFragment(),OnItemClickListener {
    lateinit var recyclerView: RecyclerView
    lateinit var activity: BoardSelectionActivity

    @Inject
    lateinit var sessionManager: SessionManager
    var subjectSelectionAdapter: SubjectSelectionAdapter? = null

    var board_position:Int = 0
    var class_position: Int = 0
    val TAG: String = "SubjectSelectionFragment"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_class_selection, container, false)
        recyclerView = view.findViewById(R.id.rcv_class)
        // The cast throws unless the host is BoardSelectionActivity.
        activity = getActivity() as BoardSelectionActivity


        view.findViewById<TextView>(R.id.txt_title).text="Select Subject"
        arguments?.let {
            // Missing keys default to 0, so with no arguments the first class of the first board
            // is shown.
            board_position = it.getInt(Constants.BOARD_POS,0)
            class_position = it.getInt(Constants.CLASS_POS,0)
        }
        // The class is resolved from the activity's board data by the two indexes. An index out of
        // range throws.
        val classData = activity.boardData.boardList[board_position].classList[class_position]
        subjectSelectionAdapter = SubjectSelectionAdapter(classData, activity, this)

        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        recyclerView.adapter = subjectSelectionAdapter
        return view
    }


    override fun onItemClick(pos: Int) {
        // pos indexes the class's subjectList. For example, board 1, class 2 and pos 0 store the
        // first subject of the third class of the second board.
        sessionManager.setSubjectName(
            activity.boardData.boardList[board_position].classList[class_position].subjectList[pos].subjectName
        )

        // The intent carries no extras, so here the selection is recorded only in SessionManager.
        startActivity(Intent(activity, TeacherTestListingActivity::class.java))
    }
}
