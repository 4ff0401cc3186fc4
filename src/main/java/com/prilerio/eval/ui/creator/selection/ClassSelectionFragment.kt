/*
 * Shows the classes of one board, picked by index from the host activity's board data, in a
 * three-column grid and hands the next step to SubjectSelectionFragment. The board index arrives
 * in the arguments. A tapped class index comes back through onItemClick, which records the class
 * name in SessionManager and pushes the subject screen with both indexes.
 */
package com.prilerio.eval.ui.creator.selection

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
import com.prilerio.eval.util.Constants

import javax.inject.Inject

class ClassSelectionFragment : BaseFragment(), OnItemClickListener {
    var board_position: Int = 0
    lateinit var recyclerView: RecyclerView

    @Inject
    lateinit var sessionManager: SessionManager
    lateinit var activity: BoardSelectionActivity

    var classSelectionAdapter: ClassSelectionAdapter? = null
    val TAG: String = "ClassSelectionFragment"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_class_selection, container, false)
        recyclerView = view.findViewById(R.id.rcv_class)
        // The cast throws unless the host is BoardSelectionActivity, whose boardData feeds every
        // lookup in this fragment.
        activity = getActivity() as BoardSelectionActivity


        view.findViewById<TextView>(R.id.txt_title).text="Select Class"
        arguments?.let {
            // A missing bundle or key leaves the board index at 0, so the first board is shown.
            board_position = it.getInt("POS", 0)
        }
        val classListBoard =
            activity.boardData.boardList[board_position]
        classSelectionAdapter = ClassSelectionAdapter(classListBoard, activity, this)

        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        recyclerView.adapter = classSelectionAdapter
        return view
    }

    override fun onItemClick(pos: Int) {
        // pos indexes the board's classList, and the class is looked up again from the activity
        // rather than kept from onCreateView.
        sessionManager.setClassName(activity.boardData.boardList[board_position].classList[pos].className)
        val bundle = Bundle()
        bundle.putInt(Constants.BOARD_POS, board_position)
        bundle.putInt(Constants.CLASS_POS, pos)
        val fragment = SubjectSelectionFragment()
        fragment.arguments = bundle

        // Adding the transaction to the back stack lets Back pop the subject screen and return to
        // this list.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.selection_container, fragment).addToBackStack(TAG).commit()
    }
}
