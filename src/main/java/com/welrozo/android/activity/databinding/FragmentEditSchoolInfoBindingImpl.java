/*
 * Concrete binding for the school-info layout. At construction it gathers the layout's views into
 * a 39-slot array, passes them to the parent constructor and requests a first binding pass. Its
 * only state is a dirty-flag bitmask, guarded by synchronizing on this: setSchoolInfo sets bit
 * 0x1, invalidateAll sets 0x2, and each then asks for a rebind. executeBindings copies and clears
 * the mask. If either bit was set, it reads twelve values from the model and writes them into
 * twelve text views. The button, spinner, layouts, board, status and validity views are only
 * looked up, never written here.
 */
package com.welrozo.android.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welrozo.android.activity.R;

public class FragmentEditSchoolInfoBindingImpl extends FragmentEditSchoolInfoBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 through 38 of the bindings array. Slots 0 to 12 are not listed
     * here: they hold the root and the twelve model-driven views, whose tags the constructor
     * resets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The second value is a slot index in the bindings array, not an id. Each must be unique
        // and below 39, the size passed to mapBindings.
        sViewsWithIds.put(R.id.txt_school_title, 13);
        sViewsWithIds.put(R.id.txt_school_promoter_title, 14);
        sViewsWithIds.put(R.id.txt_school_logo, 15);
        sViewsWithIds.put(R.id.img_logo, 16);
        sViewsWithIds.put(R.id.txt_change_logo, 17);
        sViewsWithIds.put(R.id.txt_school_name_title, 18);
        sViewsWithIds.put(R.id.txt_school_type_title, 19);
        sViewsWithIds.put(R.id.rl_teacher_spn, 20);
        sViewsWithIds.put(R.id.spn_school_type, 21);
        sViewsWithIds.put(R.id.img_down_type, 22);
        sViewsWithIds.put(R.id.txt_school_address_title, 23);
        sViewsWithIds.put(R.id.txt_school_city_title, 24);
        sViewsWithIds.put(R.id.txt_school_state_title, 25);
        sViewsWithIds.put(R.id.txt_school_pin_title, 26);
        sViewsWithIds.put(R.id.txt_school_email_title, 27);
        sViewsWithIds.put(R.id.txt_school_fax_title, 28);
        sViewsWithIds.put(R.id.txt_school_contact1_title, 29);
        sViewsWithIds.put(R.id.txt_school_contact2_title, 30);
        sViewsWithIds.put(R.id.txt_school_inception_title, 31);
        sViewsWithIds.put(R.id.txt_school_validity_title, 32);
        sViewsWithIds.put(R.id.txt_school_validity_date, 33);
        sViewsWithIds.put(R.id.txt_school_status_title, 34);
        sViewsWithIds.put(R.id.txt_school_status, 35);
        sViewsWithIds.put(R.id.txt_school_board_title, 36);
        sViewsWithIds.put(R.id.txt_school_board, 37);
        sViewsWithIds.put(R.id.btn_save, 38);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks the view tree under root and fills an Object array of 39 slots, which the
     * private constructor then unpacks.
     */
    public FragmentEditSchoolInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot whose view belongs to that parent parameter. For example, slot 38
     * was registered for btn_save above and is cast to Button for btnSave. Pairing a slot with the
     * wrong type throws ClassCastException here.
     */
    private FragmentEditSchoolInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[38]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.EditText) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root and the twelve model-driven views get null tags once mapping has used them, so
        // code reading these tags later sees null.
        this.mboundView0.setTag(null);
        this.txtSchoolAddress.setTag(null);
        this.txtSchoolCity.setTag(null);
        this.txtSchoolContact1.setTag(null);
        this.txtSchoolContact2.setTag(null);
        this.txtSchoolEmail.setTag(null);
        this.txtSchoolFax.setTag(null);
        this.txtSchoolInceptionDate.setTag(null);
        this.txtSchoolName.setTag(null);
        this.txtSchoolPin.setTag(null);
        this.txtSchoolPromoter.setTag(null);
        this.txtSchoolRegistration.setTag(null);
        this.txtSchoolState.setTag(null);
        // Records this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Makes the first pass write every bound view even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. The pass still runs in
                // full, because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set, so this returns true until the first pass
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is accepted. Any other id returns false so a generic caller knows the variable
        // was not taken. Passing an object that is not a SchoolInfoModel with id 2 fails at the
        // cast.
        boolean variableSet = true;
        // 2 is the binding id of the schoolInfo variable
        if (2 == variableId) {
            setSchoolInfo((com.welrozo.android.model.SchoolInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSchoolInfo(@Nullable com.welrozo.android.model.SchoolInfoModel SchoolInfo) {
        // The model is stored, then bit 0x1 is marked, then listeners on property 2 are notified,
        // and finally a rebind is requested.
        this.mSchoolInfo = SchoolInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count is 0), so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock. A change that arrives during
        // this pass therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String schoolInfoEmailId = null;
        java.lang.String schoolInfoSchoolInceptionDate = null;
        java.lang.String stringValueOfSchoolInfoPincode = null;
        java.lang.String schoolInfoPhone1 = null;
        java.lang.String schoolInfoPhone2 = null;
        java.lang.String schoolInfoState = null;
        java.lang.String schoolInfoFax = null;
        java.lang.String schoolInfoSchoolAddress1 = null;
        java.lang.String schoolInfoSchoolPromoter = null;
        java.lang.String schoolInfoCity = null;
        java.lang.String schoolInfoSchoolName = null;
        java.lang.String schoolInfoSchoolRegno = null;

        // The model is read once into a local, so the whole pass uses one object even if
        // setSchoolInfo replaces it meanwhile.
        com.welrozo.android.model.SchoolInfoModel schoolInfo = mSchoolInfo;
        java.lang.Integer schoolInfoJavaLangObjectNullPincode = null;

        // 0x3 covers both bits, so either a new model or invalidateAll leads to a full read and
        // write.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null and is passed to setText as null.
                if (schoolInfo != null) {
                    // read schoolInfo.emailId
                    schoolInfoEmailId = schoolInfo.getEmailId();
                    // read schoolInfo.School_inception_date
                    schoolInfoSchoolInceptionDate = schoolInfo.getSchool_inception_date();
                    // read schoolInfo.pincode
                    schoolInfoJavaLangObjectNullPincode = schoolInfo.getPincode();
                    // read schoolInfo.ContactNo2
                    schoolInfoPhone2 = schoolInfo.getContactNo2();
                    // read schoolInfo.State
                    schoolInfoState = schoolInfo.getState();
                    // read schoolInfo.fax
                    schoolInfoFax = schoolInfo.getFax();
                    // read schoolInfo.schoolAddress1
                    schoolInfoSchoolAddress1 = schoolInfo.getSchoolAddress1();
                    // read schoolInfo.schoolPromoter
                    schoolInfoSchoolPromoter = schoolInfo.getSchoolPromoter();
                    // read schoolInfo.City
                    schoolInfoCity = schoolInfo.getCity();
                    // read schoolInfo.SchoolName
                    schoolInfoSchoolName = schoolInfo.getSchoolName();
                    // read schoolInfo.ContactNo1
                    schoolInfoPhone1 = schoolInfo.getContactNo1();
                    // read schoolInfo.SchoolRegno
                    schoolInfoSchoolRegno = schoolInfo.getSchoolRegno();
                }


                // read String.valueOf(SchoolInfo.pincode)
                stringValueOfSchoolInfoPincode = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(schoolInfoJavaLangObjectNullPincode));
        }
        // Tests the same mask as the read step, so values are written only when they were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.txtSchoolAddress, schoolInfoSchoolAddress1);
            TextViewBindingAdapter.setText(this.txtSchoolCity, schoolInfoCity);
            TextViewBindingAdapter.setText(this.txtSchoolContact1, schoolInfoPhone1);
            TextViewBindingAdapter.setText(this.txtSchoolContact2, schoolInfoPhone2);
            TextViewBindingAdapter.setText(this.txtSchoolEmail, schoolInfoEmailId);
            TextViewBindingAdapter.setText(this.txtSchoolFax, schoolInfoFax);
            // The inception date goes into a plain TextView, while the other values go into
            // TextInputEditText fields.
            TextViewBindingAdapter.setText(this.txtSchoolInceptionDate, schoolInfoSchoolInceptionDate);
            TextViewBindingAdapter.setText(this.txtSchoolName, schoolInfoSchoolName);
            // getPincode yields an Integer, and safeUnbox turns null into 0. A null model or null
            // pincode therefore shows "0", and a pincode of 123456 shows "123456".
            TextViewBindingAdapter.setText(this.txtSchoolPin, stringValueOfSchoolInfoPincode);
            TextViewBindingAdapter.setText(this.txtSchoolPromoter, schoolInfoSchoolPromoter);
            TextViewBindingAdapter.setText(this.txtSchoolRegistration, schoolInfoSchoolRegno);
            TextViewBindingAdapter.setText(this.txtSchoolState, schoolInfoState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping

        flag 0 (0x1L): schoolInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
