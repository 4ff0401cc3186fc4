/*
 * Holds two lists, one of active and one of inactive teacher records, both starting empty; the
 * class declares no methods.
 */
package com.welrozo.android.Facade;

import com.welrozo.android.entity.ActiveTeacherInfoModel;
import com.welrozo.android.entity.InactiveTeacherInfoModel;

import java.util.ArrayList;
import java.util.List;

public class StaffFacade {

	private static final String TAG ="StaffFacade";

    List<ActiveTeacherInfoModel> activeTeacherInfoModelList = new ArrayList<>();
 	List<InactiveTeacherInfoModel> inactiveTeacherInfoModelList = new ArrayList<>();

}
