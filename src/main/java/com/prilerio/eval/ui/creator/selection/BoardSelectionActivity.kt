/*
 * Hosts the board and class selection screens. It parses the board JSON returned by sessionManager
 * into boardData, which the fragments read through their host. It sets up a toolbar whose
 * navigation arrow acts as Back. On first creation it places BoardSelectFragment in
 * selection_container.
 */
package com.prilerio.eval.ui.creator.selection

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity
import com.prilerio.eval.data.BoardClassSubjectModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import javax.inject.Inject

class BoardSelectionActivity @Inject constructor() : BaseActivity() {
    lateinit var boardData: BoardClassSubjectModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selection_board)

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<BoardClassSubjectModel> =
            moshi.adapter(BoardClassSubjectModel::class.java)

        // This must run before any fragment builds its list, because BoardSelectFragment reads
        // boardData in onCreateView; if the parse yields null, !! throws.
        boardData = jsonAdapter.fromJson(sessionManager.getBoardJson())!!

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.title = title
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // This runs only on first creation: after recreation the FragmentManager restores the
        // existing fragments and back stack, and replacing again would reset the screen to the
        // board grid.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.selection_container,
                    BoardSelectFragment(),
                    "BoardSelectFragment"
                ).commit()
        }
    }
}
