package com.welrozo.android.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTToastMessage;

/**
 * Class selection screen that inflates the list layout and sets up its helpers.
 */
public class TeacherProgressTrackActivity extends RTBaseActivity {
    ListView classSelectionListView = null;

    /**
     * method called when activity instance created
     *
     * @param savedInstanceState :Object to get previous saved data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        setContentView(R.layout.activity_class_selection);
        // The delegate and toast helpers are created before the views are looked up. They are
        // fields of this class and are not set up by the base activity here.
        setInstances();
        findViewById();

    }
    /**
     * Declare starting point and temporary data saved that are required for our
     * view for this activity
     * --------------------------------------------------------------------------
     * centralDelegate : Class object project as central delegate for business
     * logic call
     * toast : Declare a RTToastMessage class object
     */

        public static String TAG = WelcomeActivity.class.getSimpleName();
        /**
         * This field hides any centralDelegate in the base class, so base-class code that uses its
         * own field does not see this instance.
         */
        RTCentralDelegate centralDelegate = null;
        RTToastMessage toast = null;


        /**
         * private method to set instances
         */
        private void setInstances() {
            centralDelegate = new RTCentralDelegate(this);
            toast = new RTToastMessage(this);
        }

        /**
         * private method to find view by id for class selection screen
         */
        private void findViewById() {
            classSelectionListView = (ListView) findViewById(R.id.class_selection_list_view);
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);


        }

        @Override
        public void refreshView() {
            Log.d(TAG, " Refresh View : Called ");
        }

    }
