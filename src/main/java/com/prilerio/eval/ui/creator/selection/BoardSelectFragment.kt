/*
 * Shows the boards from the hosting BoardSelectionActivity in a three-column grid. When a board is
 * tapped, it stores that board's name and swaps in ClassSelectionFragment. The host must be a
 * BoardSelectionActivity whose boardData is already parsed, because onCreateView casts the
 * activity and builds the adapter from that data. onItemClick reads the activity field that
 * onCreateView assigns, so taps only work after the view has been created.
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

class BoardSelectFragment : BaseFragment(), OnItemClickListener {
    @Inject
    lateinit var sessionManager: SessionManager

    val TAG = "BoardSelectFragment"
    lateinit var recyclerView: RecyclerView
    var boardSelectionAdapter: BoardSelectionAdapter? = null
    lateinit var activity: BoardSelectionActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_class_selection, container, false)
        recyclerView = view.findViewById(R.id.rcv_class)
        // the hosting FragmentActivity, kept under its concrete type
        activity = getActivity() as BoardSelectionActivity
        (view.findViewById(R.id.txt_title) as TextView).text = "Select Board"

        // The adapter reads the activity's boardData directly and calls back into this fragment,
        // so a tap on the card at index i arrives in onItemClick as pos = i.
        boardSelectionAdapter = BoardSelectionAdapter(
            activity.boardData,
            activity, this
        )

        // Three columns: seven boards fill rows of 3, 3 and 1.
        val mLayoutManager =
            GridLayoutManager(activity, 3)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = boardSelectionAdapter

        return view
    }

    override fun onItemClick(pos: Int) {
        sessionManager.setBoardName(
            activity.boardData.boardList[pos].boardName)

        val bundle = Bundle()
        // Only the index travels to the next fragment, under Constants.BOARD_POS; no board object
        // is passed.
        bundle.putInt(Constants.BOARD_POS, pos)
        val classSelectionFragment = ClassSelectionFragment()
        classSelectionFragment.arguments = bundle
        // The replace runs inside selection_container and is added to the back stack, so Back pops
        // it and brings the board grid back.
        activity.supportFragmentManager.beginTransaction()
            .replace(
                R.id.selection_container,
                classSelectionFragment,
                "ClassSelectionFragment"
            ).addToBackStack(TAG).commit()
    }
}
