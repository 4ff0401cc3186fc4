/*
 * Exposes the month-by-month parent download list from CardsRepository as an Observable, holding
 * no state beyond the repository reference.
 */
package com.welrozo.android.activity.ui.misreport;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.adminreports.ParentDownload;
import com.welrozo.android.repository.CardsRepository;

import io.reactivex.Observable;

public class ParentLeaderViewModel extends ViewModel {

    private final CardsRepository cardsRepository;

    public ParentLeaderViewModel(final CardsRepository cardsRepository) {
        this.cardsRepository = cardsRepository;
    }

    public Observable<ParentDownload> getParentDownloadMonthWiseList() {
        return cardsRepository.getParentDownloadMonthWiseList();
    }

}
