/*
 * Loads a teacher's activity timeline page by page for the Paging library, keyed by date instead
 * of by item. The initial request sends an empty date. Each successful page stores the
 * updatedDateTime of its last item in datePage, and the next loadAfter sends that value as its
 * cursor. Requests run on the RxJava IO scheduler and deliver on the main thread, and their
 * disposables are gathered so clear() can cancel them and reset the cursor. Load progress is
 * posted as LOADING, LOADED or error to initialLoadStateLiveData, and retryPagination repeats the
 * last loadAfter with its saved params and callback.
 */
package com.welrozo.android.datasource;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.ItemKeyedDataSource;

import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.service.RubixTeacherService;
import com.welrozo.android.util.NetworkState;
import com.welrozo.android.util.RTDateConversion;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Data Source class for Timeline pagination loading.
 * <p>
 * The next page is requested by the updated date time of the last loaded item.
 */
public class TimelineDataSource extends ItemKeyedDataSource<String, ActivityDetailsModel> {

    private static final String TAG = TimelineDataSource.class.getSimpleName();
    /**
     * The organisation and resource ids are sent with every request. They are package-visible so
     * TimelineDataSourceFactory can build a replacement source with the same values once this one
     * is invalidated.
     */
    final int mOrganisationId;
    final int mResourceId;
    /**
     * Paging cursor. It starts as the current date from RTDateConversion and is overwritten after
     * each non-empty page. Only loadAfter sends it; loadInitial sends an empty string instead.
     */
    private String datePage = RTDateConversion.getCurrentDateWithDashWithoutTime();
    final RubixTeacherService teacherService;
    /**
     * Receives states from both the initial load and later pages, because loadAfter and
     * onMoreTimelineFetched post to this same LiveData.
     */
    private MutableLiveData<NetworkState> initialLoadStateLiveData;
    private MutableLiveData<NetworkState> paginatedNetworkStateLiveData;
    private CompositeDisposable compositeDisposable;
    /**
     * Incremented once per successful page and set to 1 by clear().
     */
    private int pageCount;

    /**
     * The last callback and params given to loadAfter, saved for retryPagination. Both stay null
     * until loadAfter has run once.
     */
    private LoadCallback<ActivityDetailsModel> callback;
    private LoadParams<String> params;


    public TimelineDataSource(RubixTeacherService teacherService, int mResourceId, int mOrganisationId) {
        this.teacherService = teacherService;
        compositeDisposable = new CompositeDisposable();
        initialLoadStateLiveData = new MutableLiveData<>();
        paginatedNetworkStateLiveData = new MutableLiveData<>();
        this.mOrganisationId = mOrganisationId;
        this.mResourceId = mResourceId;
    }


    /**
     * Fetching INITIAL timeline Page from API
     * ITEM ID: UPDATEDATETIME AND LIMIT
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params,
                            @NonNull LoadInitialCallback<ActivityDetailsModel> callback) {

        // The log shows "(empty)" because the initial request below sends an empty date string,
        // not datePage.
        Log.d(TAG, "Fetching INITIAL limit for date: " + "(empty)"
                + " | ORG - " + mOrganisationId + " | RESOURCEID - " + mResourceId);
        // postValue rather than setValue, so the state can be published from a thread other than
        // the main thread.
        initialLoadStateLiveData.postValue(NetworkState.Companion.getLOADING());

        // The first page is asked for with an empty date and the size the pager requests, so it
        // does not depend on any cursor left in datePage.
        Disposable disposable = teacherService.getTeacherTimeline(mResourceId, mOrganisationId,
                "", params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activityList -> onTimelineFetched(activityList, callback),
                        error -> onError(error));
        // Registered so clear() can cancel the request if it is still running.
        compositeDisposable.add(disposable);
    }


    /**
     * Fetching subsequent page from API based on date - updateDateTime of the last item and limit
     */
    @Override
    public void loadAfter(@NonNull LoadParams<String> params,
                          @NonNull LoadCallback<ActivityDetailsModel> callback) {
        // Saved before the request is made, so a retry after a failure reuses exactly these
        // arguments.
        this.params = params;
        this.callback = callback;
        Log.d(TAG, "Fetching next limit for date: " + datePage);
        initialLoadStateLiveData.postValue(NetworkState.Companion.getLOADING());
        // params is null only when retryPagination runs before any loadAfter. The limit then falls
        // back to 0.
        int loadSize = params != null ? params.requestedLoadSize : 0;

        // Sends datePage, the updatedDateTime of the oldest item loaded so far. For example, if
        // the previous page ended with an item updated at T, this call asks for the page that
        // follows T.
        Disposable disposable = teacherService.getTeacherTimeline(mResourceId, mOrganisationId,
                datePage, loadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activityList -> onMoreTimelineFetched(activityList, callback),
                        error -> onError(error));
        compositeDisposable.add(disposable);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<String> params,
                           @NonNull LoadCallback<ActivityDetailsModel> callback) {
        // ignored, since we only ever append to our initial load
    }

    /**
     * Returns null for every item. The key the pager passes back in params is never read;
     * loadAfter pages by datePage instead.
     */
    @Override
    public String getKey(@NonNull ActivityDetailsModel item) {
        return null;
    }

    //MARK:- on success and error
    private void onMoreTimelineFetched(List<ActivityDetailsModel> activityList, LoadCallback<ActivityDetailsModel> callback) {
        // Later pages report LOADED on the same LiveData the initial load uses.
        initialLoadStateLiveData.postValue(NetworkState.Companion.getLOADED());

        pageCount++;
        // A null or empty page leaves datePage unchanged, so the next loadAfter sends the same
        // cursor again.
        if (activityList != null && activityList.size() > 0) {
            // The last element is taken as the oldest. With 20 items, index 19 supplies the cursor
            // for the next request.
            datePage = activityList.get(activityList.size() - 1).getUpdatedDateTime();
        }
        callback.onResult(activityList);
    }


    /**
     * On Success of initial request
     */
    private void onTimelineFetched(List<ActivityDetailsModel> activityList, LoadInitialCallback<ActivityDetailsModel> callback) {
        // The LOADED state is posted before the cursor is updated and before the pager receives
        // the list.
        initialLoadStateLiveData.postValue(NetworkState.Companion.getLOADED());
        pageCount++;
        if (activityList != null && activityList.size() > 0) {
            //first item is the newest and lastItem is oldest, we need to store the oldest item
            datePage = activityList.get(activityList.size() - 1).getUpdatedDateTime();
        }

        Log.d(TAG, " `````````````````` NEXT DATE FOR PAGE - " + datePage);
        callback.onResult(activityList);
    }


    /**
     * On Failure of request
     */
    private void onError(Throwable e) {
        // The error state carries the throwable's message, which may be null.
        initialLoadStateLiveData.postValue(NetworkState.Companion.error(e.getMessage()));
        // String.valueOf turns a null message into the text "null", so Log always gets a string.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /**
     * Clear the pending requests and reset the paging state
     */
    public void clear() {
        // clear() cancels the pending requests but leaves the CompositeDisposable usable, so later
        // loads can still add to it.
        compositeDisposable.clear();
        pageCount = 1;
        // Resets the cursor to the current date, the same starting value a new instance gets.
        datePage = RTDateConversion.getCurrentDateWithDashWithoutTime();
    }

    public LiveData<NetworkState> getPaginatedNetworkStateLiveData() {
        return paginatedNetworkStateLiveData;
    }

    public LiveData<NetworkState> getInitialLoadStateLiveData() {
        return initialLoadStateLiveData;
    }

    /**
     * on retry - repeat loadAfter with the last callback and param
     */
    public void retryPagination() {
        // Repeats the last loadAfter, so its results go to the pager callback that was saved with
        // it.
        loadAfter(params, callback);
    }

}
