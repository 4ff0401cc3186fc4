/*
 * Feeds the dashboard from two collaborators: the teacher service for message templates fetched by
 * a map of parameters and for a school's staff list, and a template handler for stored
 * communication templates. A screen can fetch templates with getContactMessageTemplate, store them
 * through insertCommunicationModel and later read them back with getLocalTemplates. The ViewModel
 * keeps no copy of any list and holds no state beyond the two references.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.handler.TemplateHandler;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.model.template.CommunicationMessageModel;
import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MainDashboardViewModel extends ViewModel {
    TemplateHandler templateHandler;
    RubixTeacherService mRubixTeacherService;


    public MainDashboardViewModel(RubixTeacherService mRubixTeacherService, TemplateHandler templateHandler) {
        this.mRubixTeacherService = mRubixTeacherService;
        this.templateHandler = templateHandler;
    }


    public Observable<List<CommunicationMessageModel>> getContactMessageTemplate(Map<String, String> map) {
        return mRubixTeacherService.getContactMessageTemplate(map);
    }

    public Observable<List<CommunicationMessageModel>> getLocalTemplates() {
        return templateHandler.getAllCommunication();
    }

    /**
     * Returns void, so the caller receives no completion or error signal from this method.
     */
    public void insertCommunicationModel(List<CommunicationMessageModel> messageModels) {
        templateHandler.insertCommunicationModel(messageModels);
    }

    public Observable<List<TeacherInfoModel>> getTeacherList(int schoolId) {
        return mRubixTeacherService.getStaff(schoolId);
    }
}
