/*
 * Provides the teacher app sync report as LiveData created on first request, with a disposable
 * container that is cleared when the ViewModel is discarded.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.TeacherAppSyncReport;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class StudentTeacherListViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private MutableLiveData<List<TeacherAppSyncReport>> teacherAppSyncReport;

    /**
     * Lazy: the first call creates the LiveData and starts loading, and later calls return the
     * same instance without reloading, so observers that survive configuration changes share one
     * result.
     */
    public LiveData<List<TeacherAppSyncReport>> getTeacherAppSyncReport() {
        if (teacherAppSyncReport == null) {
            teacherAppSyncReport = new MutableLiveData<>();
            loadTeacherAppSyncReport();
        }
        return teacherAppSyncReport;
    }

    @Override
    protected void onCleared() {
        // clear disposes whatever the container holds but leaves it usable, unlike dispose.
        disposables.clear();
    }

    private void loadTeacherAppSyncReport() {

    }
}
