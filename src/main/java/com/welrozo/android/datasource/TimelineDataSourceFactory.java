package com.welrozo.android.datasource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.welrozo.android.model.activitylogs.ActivityDetailsModel;

/**
 * Provides access to timeline data source.
 */
public class TimelineDataSourceFactory extends DataSource.Factory<String, ActivityDetailsModel> {

    /**
     * Receives the data source each time create() runs, so observers can reach the instance the
     * pager is using.
     */
    private final MutableLiveData<TimelineDataSource> timelineDataSourceLiveData;
    private TimelineDataSource timelineDataSource;


    public TimelineDataSourceFactory(TimelineDataSource timelineDataSource) {
        this.timelineDataSource = timelineDataSource;
        timelineDataSourceLiveData = new MutableLiveData<>();
    }

    /**
     * Returns the current instance until it is invalidated; then a new source for the same teacher
     * and school takes its place, as the pager needs a valid one to reload from.
     */
    @Override
    public DataSource<String, ActivityDetailsModel> create() {
        if (timelineDataSource.isInvalid())
            timelineDataSource = new TimelineDataSource(timelineDataSource.teacherService,
                    timelineDataSource.mResourceId, timelineDataSource.mOrganisationId);
        timelineDataSourceLiveData.postValue(timelineDataSource);
        return timelineDataSource;
    }

    public TimelineDataSource getTimelineDataSource() {
        return timelineDataSource;
    }

}
