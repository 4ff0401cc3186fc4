/*
 * Holds a CardsRepository built from the given Context and does nothing else with it.
 */
package com.welrozo.android.activity.ui.misreport;

import android.content.Context;

import com.welrozo.android.repository.CardsRepository;

public class CardsReportViewModel {

    private CardsRepository cardsRepository;

    public CardsReportViewModel(Context context){
        cardsRepository = new CardsRepository(context);
    }
}
