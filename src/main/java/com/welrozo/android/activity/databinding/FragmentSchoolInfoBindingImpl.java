/*
 * Binds a SchoolInfoModel to the school info layout. The constructor maps the 40 tagged views into
 * slots and passes them to the parent binding. It then clears the tags of the root and the fifteen
 * value views and calls invalidateAll. Setting the model or invalidating raises a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, reads every model property and writes it into its text view. No observable field of the
 * model is watched, so the views change only when a model is set again or the binding is
 * invalidated.
 */
package com.welrozo.android.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welrozo.android.activity.R;

/**
 * Concrete binding for the school info screen. It copies the school's details from the model
 * into the value text views whenever the model or a full invalidation marks the binding dirty.
 */
public class FragmentSchoolInfoBindingImpl extends FragmentSchoolInfoBinding  {

    /**
     * No layouts are included, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression; slots 1 to 15 are the value views,
        // found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number decides where the view lands in the bindings array passed to the parent
        // constructor; for example img_school_logo sits in slot 16 and is passed as the ImageView.
        sViewsWithIds.put(R.id.img_school_logo, 16);
        sViewsWithIds.put(R.id.txt_school_title, 17);
        sViewsWithIds.put(R.id.txt_school_name_title, 18);
        sViewsWithIds.put(R.id.txt_school_type_title, 19);
        sViewsWithIds.put(R.id.txt_school_board_title, 20);
        sViewsWithIds.put(R.id.txt_school_board, 21);
        sViewsWithIds.put(R.id.txt_school_address_title, 22);
        sViewsWithIds.put(R.id.txt_school_city_title, 23);
        sViewsWithIds.put(R.id.txt_school_state_title, 24);
        sViewsWithIds.put(R.id.txt_school_pin_title, 25);
        sViewsWithIds.put(R.id.txt_school_email_title, 26);
        sViewsWithIds.put(R.id.txt_school_fax_title, 27);
        sViewsWithIds.put(R.id.txt_school_contact1_title, 28);
        sViewsWithIds.put(R.id.txt_school_contact2_title, 29);
        sViewsWithIds.put(R.id.txt_school_inception_title, 30);
        sViewsWithIds.put(R.id.txt_school_promoter_title, 31);
        sViewsWithIds.put(R.id.txt_school_validity_title, 32);
        sViewsWithIds.put(R.id.txt_school_status_title, 33);
        sViewsWithIds.put(R.id.ll_po_buttons, 34);
        sViewsWithIds.put(R.id.btn_po, 35);
        sViewsWithIds.put(R.id.btn_po_renew, 36);
        sViewsWithIds.put(R.id.btn_po_paymnet, 37);
        sViewsWithIds.put(R.id.btn_edit, 38);
        sViewsWithIds.put(R.id.fab_edit_school_info, 39);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * 40 is the number of slots: slot 0 is the root, 1 to 15 the value views, 16 to 39 the views
     * listed in sViewsWithIds.
     */
    public FragmentSchoolInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentSchoolInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks. The casts hand each slot
        // to the parent in its field order, so these slot numbers must stay in step with the
        // layout and with sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[36]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[39]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[32]
            );
        // Slot 0 is the root view, a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.txtSchoolName.setTag(null);
        this.txtSchoolRegistration.setTag(null);
        this.txtSchoolType.setTag(null);
        this.txtSchoolAddress.setTag(null);
        this.txtSchoolCity.setTag(null);
        this.txtSchoolState.setTag(null);
        this.txtSchoolPin.setTag(null);
        this.txtSchoolEmail.setTag(null);
        this.txtSchoolFax.setTag(null);
        this.txtSchoolContact1.setTag(null);
        this.txtSchoolContact2.setTag(null);
        this.txtSchoolInception.setTag(null);
        this.txtSchoolPromoter.setTag(null);
        this.txtSchoolValidity.setTag(null);
        this.txtSchoolStatus.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // bind, which runs even if no model has been set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces every bit, including the all-ones start value, with
                // the single full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still due; executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the schoolInfo variable
        if (2 == variableId) {
            setSchoolInfo((com.welrozo.android.model.SchoolInfoModel) variable);
        }
        else {
            // Any other id is not a variable of this layout; false tells the caller nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSchoolInfo(@Nullable com.welrozo.android.model.SchoolInfoModel SchoolInfo) {
        // The field is written outside the lock; only the flags are guarded.
        this.mSchoolInfo = SchoolInfo;
        synchronized(this) {
            // OR keeps a pending full-rebind bit, so setting a model before the first bind doesn't
            // narrow it.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same variable id that setVariable checks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change that lands during the bind
        // sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String schoolInfoSchoolName = null;
        java.lang.String schoolInfoSchoolRegno = null;
        java.lang.String schoolInfoSchoolType = null;
        java.lang.String schoolInfoSchoolAddress1 = null;
        java.lang.String schoolInfoCity = null;
        java.lang.String schoolInfoState = null;
        java.lang.String schoolInfoEmailId = null;
        java.lang.String schoolInfoFax = null;
        java.lang.String schoolInfoContactNo1 = null;
        java.lang.String schoolInfoContactNo2 = null;
        java.lang.String schoolInfoSchool_inception_date = null;
        java.lang.String schoolInfoSchoolPromoter = null;
        java.lang.String schoolInfoValid_upto = null;
        java.lang.String schoolInfoStatus = null;
        java.lang.String stringValueOfSchoolInfoPincode = null;
        com.welrozo.android.model.SchoolInfoModel schoolInfo = mSchoolInfo;
        // The pincode is read as a boxed Integer, and safeUnbox turns null into 0; a null model or
        // a null pincode therefore shows "0" in the pin view.
        java.lang.Integer schoolInfoJavaLangObjectNullPincode = null;

        // 0x3 covers both flags, a new model (0x1) or a full invalidation (0x2); with a null model
        // every string stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (schoolInfo != null) {
                    // read schoolInfo.SchoolName
                    schoolInfoSchoolName = schoolInfo.getSchoolName();
                    // read schoolInfo.SchoolRegno
                    schoolInfoSchoolRegno = schoolInfo.getSchoolRegno();
                    // read schoolInfo.schoolType
                    schoolInfoSchoolType = schoolInfo.getSchoolType();
                    // read schoolInfo.schoolAddress1
                    schoolInfoSchoolAddress1 = schoolInfo.getSchoolAddress1();
                    // read schoolInfo.City
                    schoolInfoCity = schoolInfo.getCity();
                    // read schoolInfo.State
                    schoolInfoState = schoolInfo.getState();
                    // read schoolInfo.pincode
                    schoolInfoJavaLangObjectNullPincode = schoolInfo.getPincode();
                    // read schoolInfo.emailId
                    schoolInfoEmailId = schoolInfo.getEmailId();
                    // read schoolInfo.fax
                    schoolInfoFax = schoolInfo.getFax();
                    // read schoolInfo.ContactNo1
                    schoolInfoContactNo1 = schoolInfo.getContactNo1();
                    // read schoolInfo.ContactNo2
                    schoolInfoContactNo2 = schoolInfo.getContactNo2();
                    // read schoolInfo.School_inception_date
                    schoolInfoSchool_inception_date = schoolInfo.getSchool_inception_date();
                    // read schoolInfo.schoolPromoter
                    schoolInfoSchoolPromoter = schoolInfo.getSchoolPromoter();
                    // read schoolInfo.valid_upto
                    schoolInfoValid_upto = schoolInfo.getValid_upto();
                    // read schoolInfo.status
                    schoolInfoStatus = schoolInfo.getStatus();
                }


                // read String.valueOf(SchoolInfo.pincode)
                stringValueOfSchoolInfoPincode = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(schoolInfoJavaLangObjectNullPincode));
        }
        // Same mask as above, so all fifteen views are written on each bind, even when only one
        // value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null value leaves the view with empty text.
            TextViewBindingAdapter.setText(this.txtSchoolName, schoolInfoSchoolName);
            TextViewBindingAdapter.setText(this.txtSchoolRegistration, schoolInfoSchoolRegno);
            TextViewBindingAdapter.setText(this.txtSchoolType, schoolInfoSchoolType);
            TextViewBindingAdapter.setText(this.txtSchoolAddress, schoolInfoSchoolAddress1);
            TextViewBindingAdapter.setText(this.txtSchoolCity, schoolInfoCity);
            TextViewBindingAdapter.setText(this.txtSchoolState, schoolInfoState);
            TextViewBindingAdapter.setText(this.txtSchoolPin, stringValueOfSchoolInfoPincode);
            TextViewBindingAdapter.setText(this.txtSchoolEmail, schoolInfoEmailId);
            TextViewBindingAdapter.setText(this.txtSchoolFax, schoolInfoFax);
            TextViewBindingAdapter.setText(this.txtSchoolContact1, schoolInfoContactNo1);
            TextViewBindingAdapter.setText(this.txtSchoolContact2, schoolInfoContactNo2);
            TextViewBindingAdapter.setText(this.txtSchoolInception, schoolInfoSchool_inception_date);
            TextViewBindingAdapter.setText(this.txtSchoolPromoter, schoolInfoSchoolPromoter);
            TextViewBindingAdapter.setText(this.txtSchoolValidity, schoolInfoValid_upto);
            TextViewBindingAdapter.setText(this.txtSchoolStatus, schoolInfoStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schoolInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
