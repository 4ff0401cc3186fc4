/*
 * A scroll listener that asks a subclass to load more items once the end of the list is visible,
 * unless the subclass reports a load in progress or the last page reached.
 */
package com.prilerio.eval.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

abstract class PaginationScrollListener(var layoutManager: LinearLayoutManager, var page_size: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()



        Timber.d("visible_count=$visibleItemCount \n totalItemCount=$totalItemCount \n firstVisibleItemPosition=$firstVisibleItemPosition")

        if (!isLoading() && !isLastPage()) {

            // Example: 5 items visible from position 15 out of 20, with page_size 20, gives 20 ≥
            // 20 and triggers a load. With fewer than page_size items in total, or a position of
            // -1 when nothing is laid out, no load fires.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= page_size) {
                loadMoreItems()
            }
        }
    }

    abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean

}
