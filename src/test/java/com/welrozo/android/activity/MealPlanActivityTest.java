/*
 * Robolectric tests of the meal plan screen opened from the child dashboard's "SHOW_MEAL" tile.
 * One finds Monday's page in the pager by its fragment tag and counts its meals; the other asks
 * CentralDelegate for the menus of an id list that names a missing menu.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.MealMenu;
import java.util.List;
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
        ChildDashboard.waitFor(() -> true);
        // A pager adapter of platform fragments tags each page "android:switcher:<pager
        // id>:<position>", so position 0 finds Monday's page.
        Fragment monday = a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        // The null checks let a missing page or view fail on the assertion message below instead
        // of a NullPointerException.
        RecyclerView meals = monday == null || monday.getView() == null ? null : monday.getView().findViewById(R.id.mealrv);
        assertNotNull("Monday's page is not shown", meals);
        assertNotNull("Monday lists no meals", meals.getAdapter());
        assertEquals(1, meals.getAdapter().getItemCount());
    }

    @Test
    public void aPlansMenuIdWithNoMenuAddsNoMenu() throws Exception {
        // Seed: menus 1 and 2 exist; a plan listing "1,3,2" has no menu 3.
        MealPlanActivity a = ChildDashboard.start(MealPlanActivity.class, "SHOW_MEAL");
        // The ids are read in the order given: menu 3 does not exist and is skipped, so 1 and 2
        // come back in that order.
        List<MealMenu> menus = new CentralDelegate(a).getMenu("1,3,2");
        assertEquals(2, menus.size());
        assertEquals("Vegetable pulao", menus.get(0).getMealMenuName());
        assertEquals("Dal and roti", menus.get(1).getMealMenuName());
    }
}
