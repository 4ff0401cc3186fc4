/*
 * Holds one teacher-info record made of an integer id plus two separate lists, one of active and
 * one of inactive teacher entries, exposed through plain getters and setters. Both lists start as
 * empty ArrayLists, so a fresh instance hands back non-null lists until a setter replaces them.
 */
package com.welrozo.android.model.adminreports;

import com.welrozo.android.entity.ActiveTeacherInfoModel;
import com.welrozo.android.entity.InactiveTeacherInfoModel;

import java.util.ArrayList;
import java.util.List;

public class TeacherInfo {

    private int teacherInfoId = 0;

    /**
     * The two list fields are package-private, so classes in this package can read or swap them
     * without the accessors. The setters store the caller's list reference itself, so later
     * changes to that list show through here.
     */
    List<ActiveTeacherInfoModel> activeTeacherInfoModelList = new ArrayList<>();

    List<InactiveTeacherInfoModel> inactiveTeacherInfoModelList = new ArrayList<>();

    public int getTeacherInfoId() {
        return teacherInfoId;
    }

    public void setTeacherInfoId(int teacherInfoId) {
        this.teacherInfoId = teacherInfoId;
    }

    public List<ActiveTeacherInfoModel> getActiveTeacherInfoModelList() {
        return activeTeacherInfoModelList;
    }

    public void setActiveTeacherInfoModelList(List<ActiveTeacherInfoModel> activeTeacherInfoModelList) {
        this.activeTeacherInfoModelList = activeTeacherInfoModelList;
    }

    public List<InactiveTeacherInfoModel> getInactiveTeacherInfoModelList() {
        return inactiveTeacherInfoModelList;
    }

    public void setInactiveTeacherInfoModelList(List<InactiveTeacherInfoModel> inactiveTeacherInfoModelList) {
        this.inactiveTeacherInfoModelList = inactiveTeacherInfoModelList;
    }
}
