package com.welrozo.android.activity;

import com.welrozo.android.init.Constants;

/**
 * Staff rewards page: the group's "points" page for the teacher, school and class in the session,
 * shown as RTPollsActivity shows the polls page.
 */
public class RTPointsActivity extends RTPollsActivity {

    @Override
    protected String pageTitle() {
        // Only the title and path differ. The query parameters, dialogs and WebView handling all
        // come from RTPollsActivity.
        return "Rewards";
    }

    @Override
    protected String pagePath() {
        return Constants.POINTS_PATH;
    }
}
