/*
 * Supplies a ViewPager with three tabs: positions 0, 1 and 2 map to the shared, draft and expired
 * test list fragments, with matching titles.
 */
package com.prilerio.eval.ui.creator.listing

import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * ViewPager Adapters to hold different fragments index.
 *
 */
class ViewPagerAdapter(fm: androidx.fragment.app.FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        when (position) {
            0 -> return SharedTestListFragment()

            1 -> return DraftTestListFragment()

            2 -> return ExpiredTestListFragment()


        }
        // Reached only for positions outside 0..2, which getCount never produces.
        return androidx.fragment.app.Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {

        var title: String? = null

        when (position) {
            0 -> title = "Shared"
            1 -> title = "Draft"
            2 -> title = "Expired"


        }
        return title
    }

    override fun getCount(): Int {
        // Must stay in step with the cases in getItem and getPageTitle.
        return 3
    }

}
