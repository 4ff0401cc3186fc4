/*
 * Passes receipt generation and purchase-order closing to the service given at construction,
 * returning each service Observable as is.
 */
package com.welrozo.android.viewmodel

import androidx.lifecycle.ViewModel

import com.welrozo.android.model.PoReceipts
import com.welrozo.android.service.RubixTeacherService

import io.reactivex.Observable

class PoPaymentReceiptViewModel : ViewModel {

    /**
     * Assigned only in the constructor, so it is set before either method can run.
     */
    lateinit var mRubixTeacherService: RubixTeacherService

    constructor(service: RubixTeacherService) {
        mRubixTeacherService = service
    }

    fun generateReceipt(model: PoReceipts): Observable<String> {
        return mRubixTeacherService.generateReceipt(model)
    }

    fun closePo(input :  Map<String,String>) : Observable<String>{
        return mRubixTeacherService.closePo(input)
    }



}
