/*
 * Builds view-model factories by hand from network and storage objects. Each call creates a new
 * RTRestClient with the base URL from resources and takes its service, so no client is shared
 * between calls. provideViewModelFactory pairs that service with the in-memory database, while
 * provideTimelineViewModelFactory wraps it in a timeline data source bound to one teacher and
 * organization and hands only that source's factory to the view-model factory.
 */
package com.welrozo.android.activity;

import android.content.Context;

import com.welrozo.android.datasource.TimelineDataSource;
import com.welrozo.android.datasource.TimelineDataSourceFactory;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.service.RubixTeacherService;
import com.welrozo.android.sync.RTRestClient;

public class RTInjection {

    private static RubixTeacherService provideRubixTeacherService(Context context) {
        return new RTRestClient(context.getString(R.string.url), true).getService();
    }

    private static TimelineDataSourceFactory provideTimelineDataSource(Context context, int organizationId, int teacherId) {
        // The data source takes the teacher id before the organization id, the reverse of this
        // method's parameter order.
        TimelineDataSource source = new TimelineDataSource(provideRubixTeacherService(context), teacherId, organizationId);
        return new TimelineDataSourceFactory(source);
    }

    public static RTViewModelFactory provideViewModelFactory(Context context) {
        RubixTeacherService service = provideRubixTeacherService(context);
        // The database comes from InMemDatabase's own factory method with the given context.
        InMemDatabase database = InMemDatabase.getInMemoryDatabse(context);
        return new RTViewModelFactory(context, service, database);
    }

    public static RTViewModelFactory provideTimelineViewModelFactory(Context context, int organizationId, int teacherId) {
        TimelineDataSourceFactory timelineDataSourceFactory = provideTimelineDataSource(context, organizationId, teacherId);
        return new RTViewModelFactory(timelineDataSourceFactory);
    }
}
