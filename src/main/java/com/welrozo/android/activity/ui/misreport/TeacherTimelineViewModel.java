/*
 * Holds the paged activity timeline for the fragment. init builds a LiveData of PagedList from the
 * data source factory with pages of 10 and no placeholders. Load states, retry and clearing are
 * passed on to the factory's current data source, and getTimeline returns null until init has run.
 */
package com.welrozo.android.activity.ui.misreport;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.welrozo.android.datasource.TimelineDataSourceFactory;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.util.NetworkState;

public class TeacherTimelineViewModel extends ViewModel {

    private final TimelineDataSourceFactory timelineDataSourceFactory;

    private LiveData<PagedList<ActivityDetailsModel>> timeline;

    public TeacherTimelineViewModel(TimelineDataSourceFactory timelineDataSourceFactory) {
        this.timelineDataSourceFactory = timelineDataSourceFactory;
    }

    public void init() {
        // The initial load hint equals the page size, so the first request fetches 10 entries, the
        // same as each later page.
        PagedList.Config pagedListConfig = (new PagedList.Config.Builder())
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10)
                .build();

        timeline = (new LivePagedListBuilder<>(timelineDataSourceFactory, pagedListConfig)).build();
    }

    public LiveData<PagedList<ActivityDetailsModel>> getTimeline() {
        return timeline;
    }

    public LiveData<NetworkState> initialLoadState() {
        // Reads the data source the factory currently holds, so a data source built later is not
        // reflected in LiveData obtained earlier.
        return timelineDataSourceFactory.getTimelineDataSource().getInitialLoadStateLiveData();
    }

    public LiveData<NetworkState> paginatedLoadState() {
        return timelineDataSourceFactory.getTimelineDataSource().getPaginatedNetworkStateLiveData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing the data source when the view model is discarded lets it release pending work
        // tied to this screen.
        timelineDataSourceFactory.getTimelineDataSource().clear();
    }

    /** Retries pagination on the data source */
    public void retry() {
        timelineDataSourceFactory.getTimelineDataSource().retryPagination();
    }
}
