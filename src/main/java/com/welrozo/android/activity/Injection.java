package com.welrozo.android.activity;

import android.content.Context;

import com.welrozo.android.service.RubixTotalService;
import com.welrozo.android.sync.RestClient;

/**
 * Static factory methods that build the parent side's REST service and view-model factory, as
 * RTInjection does for the teacher side.
 */
public class Injection {

    /**
     * Each call builds a new client from the configured base URL, with the Rx adapter the
     * Observable methods need.
     */
    public static RubixTotalService provideRubixTeacherService(Context context) {
        return new RestClient(context.getString(R.string.url), true).getService();
    }

    public static ViewModelFactory provideViewModelFactory(Context context) {
        // Nothing is cached: every factory gets its own new service and client, built from
        // R.string.url.
        return new ViewModelFactory(provideRubixTeacherService(context));
    }
}
