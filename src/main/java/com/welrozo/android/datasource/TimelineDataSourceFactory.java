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
    private final TimelineDataSource timelineDataSource;


    public TimelineDataSourceFactory(TimelineDataSource timelineDataSource) {
        this.timelineDataSource = timelineDataSource;
        timelineDataSourceLiveData = new MutableLiveData<>();
    }

    /**
     * Returns the same instance on every call, so after that source is invalidated the pager gets
     * back a source that is already invalidated.
     */
    @Override
    public DataSource<String, ActivityDetailsModel> create() {
        timelineDataSourceLiveData.postValue(timelineDataSource);
        return timelineDataSource;
    }

    public TimelineDataSource getTimelineDataSource() {
        return timelineDataSource;
    }

}
