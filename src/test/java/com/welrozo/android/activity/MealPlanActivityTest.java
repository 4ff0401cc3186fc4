package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The meal tile opens the week's meal plan; Monday's page lists the school's Monday lunch. */
@RunWith(RobolectricTestRunner.class)
public class MealPlanActivityTest {

    @Test
    public void mondaysPageListsItsLunch() throws Exception {
        // Seed: the school serves lunch on day 1 (Monday) and day 2.
        MealPlanActivity a = ChildDashboard.start(MealPlanActivity.class, "SHOW_MEAL");
        ViewPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(0);
        // The condition holds at once; the call only gives the pager a pass of the helper before
        // the fragment is looked up.
        ChildDashboard.waitFor(() -> true);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 0 is Monday's page.
        Fragment monday = a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        // Null when the page or its view does not exist yet, so the assertion below reports it as
        // not shown.
        RecyclerView meals = monday == null || monday.getView() == null ? null : monday.getView().findViewById(R.id.mealrv);
        assertNotNull("Monday's page is not shown", meals);
        assertNotNull("Monday lists no meals", meals.getAdapter());
        // Exactly one meal on Monday in the seed.
        assertEquals(1, meals.getAdapter().getItemCount());
    }
}
