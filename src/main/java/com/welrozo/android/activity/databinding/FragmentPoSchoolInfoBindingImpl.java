/*
 * Copies the string values of one SchoolPODetails into 21 text views of an inflated form, using
 * the Android data binding library. The constructor resolves the view hierarchy into a 60-slot
 * array, hands the slots to the superclass, clears the binding tags and marks the whole binding
 * dirty. setSchoolPo, or setVariable with id 3, stores the model, sets dirty bit 0x1 and asks for
 * a rebind. The framework then calls executeBindings, which takes and clears the dirty bits and
 * writes the model's values into the fields. Every method that touches mDirtyFlags does so inside
 * synchronized(this), so setters and a running binding pass never lose each other's bits.
 */
package com.welrozo.android.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrozo.android.activity.R;
import com.welrozo.android.model.SchoolPODetails;

public class FragmentPoSchoolInfoBindingImpl extends FragmentPoSchoolInfoBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; these 38 views (slots 22 to 59) are
        // found by id alone, while slots 0 to 21 hold the root and the 21 views that get bound
        // text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_root, 22);
        sViewsWithIds.put(R.id.po_title, 23);
        sViewsWithIds.put(R.id.card1, 24);
        sViewsWithIds.put(R.id.txt_date_title, 25);
        sViewsWithIds.put(R.id.txt_date, 26);
        sViewsWithIds.put(R.id.txt_school_type_title, 27);
        sViewsWithIds.put(R.id.rl_type_spn, 28);
        sViewsWithIds.put(R.id.spn_school_type, 29);
        sViewsWithIds.put(R.id.img_down_type, 30);
        sViewsWithIds.put(R.id.edt_other_type, 31);
        sViewsWithIds.put(R.id.txt_school_curriculum, 32);
        sViewsWithIds.put(R.id.cl_school_curriculum, 33);
        sViewsWithIds.put(R.id.chk_ssc, 34);
        sViewsWithIds.put(R.id.chk_cbse, 35);
        sViewsWithIds.put(R.id.chk_icse, 36);
        sViewsWithIds.put(R.id.chk_ib, 37);
        sViewsWithIds.put(R.id.edt_other_board, 38);
        sViewsWithIds.put(R.id.txt_to, 39);
        sViewsWithIds.put(R.id.edt_to_name, 40);
        sViewsWithIds.put(R.id.txt_org_name, 41);
        sViewsWithIds.put(R.id.txt_from, 42);
        sViewsWithIds.put(R.id.edt_school_name, 43);
        sViewsWithIds.put(R.id.txt_from_address, 44);
        sViewsWithIds.put(R.id.txt_school_location, 45);
        sViewsWithIds.put(R.id.txt_school_city, 46);
        sViewsWithIds.put(R.id.txt_school_state, 47);
        sViewsWithIds.put(R.id.txt_tel, 48);
        sViewsWithIds.put(R.id.chk_business_part, 49);
        sViewsWithIds.put(R.id.chk_referral_part, 50);
        sViewsWithIds.put(R.id.txt_rp_name, 51);
        sViewsWithIds.put(R.id.txt_rp_contact, 52);
        sViewsWithIds.put(R.id.txt_bp_name, 53);
        sViewsWithIds.put(R.id.txt_bp_state, 54);
        sViewsWithIds.put(R.id.txt_bp_city, 55);
        sViewsWithIds.put(R.id.txt_bp_contact, 56);
        sViewsWithIds.put(R.id.txt_bp_email, 57);
        sViewsWithIds.put(R.id.txt_gst, 58);
        sViewsWithIds.put(R.id.btn_next, 59);
    }
    /**
     * Root layout taken from slot 0; it shows no bound value, but its tag is cleared in the
     * constructor like those of the bound views.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPoSchoolInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 60 is the highest slot in use plus one: slot 59 holds btn_next, so 59
        // + 1 = 60.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private FragmentPoSchoolInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Each slot is cast to the type the
        // superclass constructor expects, in its parameter order, so a wrong index either throws
        // ClassCastException or hands the wrong view to a field.
        super(bindingComponent, root, 0
            , (Button) bindings[59]
            , (CardView) bindings[24]
            , (CheckBox) bindings[49]
            , (CheckBox) bindings[35]
            , (CheckBox) bindings[37]
            , (CheckBox) bindings[36]
            , (CheckBox) bindings[50]
            , (CheckBox) bindings[34]
            , (ConstraintLayout) bindings[33]
            , (TextInputEditText) bindings[18]
            , (TextInputEditText) bindings[19]
            , (TextInputEditText) bindings[20]
            , (TextInputEditText) bindings[16]
            , (TextInputEditText) bindings[17]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[1]
            , (EditText) bindings[38]
            , (EditText) bindings[31]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[15]
            , (TextInputEditText) bindings[14]
            , (TextInputEditText) bindings[13]
            , (TextInputEditText) bindings[12]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[43]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[11]
            , (TextInputEditText) bindings[10]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[40]
            , (ImageView) bindings[30]
            , (TextView) bindings[23]
            , (RelativeLayout) bindings[28]
            , (ScrollView) bindings[22]
            , (Spinner) bindings[29]
            , (TextInputLayout) bindings[55]
            , (TextInputLayout) bindings[56]
            , (TextInputLayout) bindings[57]
            , (TextInputLayout) bindings[53]
            , (TextInputLayout) bindings[54]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (TextInputLayout) bindings[42]
            , (TextInputLayout) bindings[44]
            , (TextInputLayout) bindings[58]
            , (TextInputEditText) bindings[21]
            , (TextInputLayout) bindings[41]
            , (TextInputLayout) bindings[52]
            , (TextInputLayout) bindings[51]
            , (TextInputLayout) bindings[46]
            , (TextView) bindings[32]
            , (TextInputLayout) bindings[45]
            , (TextInputLayout) bindings[47]
            , (TextView) bindings[27]
            , (TextInputLayout) bindings[48]
            , (TextInputLayout) bindings[39]
            );
        // Clears the tags that mapBindings used to locate the bound views; these are the same 21
        // views that executeBindings writes to.
        this.edtBpCity.setTag(null);
        this.edtBpContact.setTag(null);
        this.edtBpEmail.setTag(null);
        this.edtBpName.setTag(null);
        this.edtBpState.setTag(null);
        this.edtEmail.setTag(null);
        this.edtOrgName.setTag(null);
        this.edtPrincipalContact.setTag(null);
        this.edtPrincipalName.setTag(null);
        this.edtRpContact.setTag(null);
        this.edtRpName.setTag(null);
        this.edtSalesContact.setTag(null);
        this.edtSalesRespName.setTag(null);
        this.edtSchoolAddress.setTag(null);
        this.edtSchoolCity.setTag(null);
        this.edtSchoolLocation.setTag(null);
        this.edtSchoolState.setTag(null);
        this.edtSpocContact.setTag(null);
        this.edtSpocName.setTag(null);
        this.edtTelNumber.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtGstNumber.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit, so the
        // first pass writes every field even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x2 alone already passes the 0x3 test in
                // executeBindings, so dropping a pending 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, from a setter or invalidateAll until the next
        // executeBindings clears the word.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the schoolPo variable, the same id passed to notifyPropertyChanged. Any
        // other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (3 == variableId) {
            setSchoolPo((com.welrozo.android.model.SchoolPODetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSchoolPo(@Nullable SchoolPODetails SchoolPo) {
        // A null model is accepted; the next binding pass then writes null into all 21 fields.
        this.mSchoolPo = SchoolPo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that id 3 changed; requestRebind
        // then schedules executeBindings rather than running it at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields of the model; changes made inside
        // an already-set SchoolPODetails are not shown until setSchoolPo or invalidateAll runs
        // again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter that fires during this
        // pass sets fresh bits and gets its own pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String schoolPoRPName = null;
        // The model is read once into a local, so every field in this pass comes from the same
        // object even if setSchoolPo swaps it meanwhile.
        com.welrozo.android.model.SchoolPODetails schoolPo = mSchoolPo;
        java.lang.String schoolPoGSTNO = null;
        java.lang.String schoolPoSchoolContactNumber = null;
        java.lang.String schoolPoState = null;
        java.lang.String schoolPoSchoolAddress = null;
        java.lang.String schoolPoPrincipalContactNumber = null;
        java.lang.String schoolPoMailID = null;
        java.lang.String schoolPoDistrict = null;
        java.lang.String schoolPoSalesperson = null;
        java.lang.String schoolPoSalesContact = null;
        java.lang.String schoolPoBusinessPartnerName = null;
        java.lang.String schoolPoPrincipalName = null;
        java.lang.String schoolPoRPContactNo = null;
        java.lang.String schoolPoBPState = null;
        java.lang.String schoolPoBPCity = null;
        java.lang.String schoolPoBPEmailId = null;
        java.lang.String schoolPoLocation = null;
        java.lang.String schoolPoOrganizationName = null;
        java.lang.String schoolPoBPContactNo = null;
        java.lang.String schoolPoSPOCName = null;
        java.lang.String schoolPoSPOCContactdetails = null;

        // 0x3 covers both bits: 0x1 from setSchoolPo and 0x2 from invalidateAll. With neither set,
        // no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null, and the setText calls below clear the
                // fields instead of throwing.
                if (schoolPo != null) {
                    // read schoolPo.Referral_Partner_Name
                    schoolPoRPName = schoolPo.getReferral_Partner_Name();
                    // read schoolPo.GST_NO
                    schoolPoGSTNO = schoolPo.getGST_NO();
                    // read schoolPo.School_Contact_Number
                    schoolPoSchoolContactNumber = schoolPo.getSchool_Contact_Number();
                    // read schoolPo.State
                    schoolPoState = schoolPo.getState();
                    // read schoolPo.School_Address
                    schoolPoSchoolAddress = schoolPo.getSchool_Address();
                    // read schoolPo.Principal_Contact_Number
                    schoolPoPrincipalContactNumber = schoolPo.getPrincipal_Contact_Number();
                    // read schoolPo.Mail_ID
                    schoolPoMailID = schoolPo.getMail_ID();
                    // read schoolPo.District
                    schoolPoDistrict = schoolPo.getDistrict();
                    // read schoolPo.Sales_person
                    schoolPoSalesperson = schoolPo.getSales_person();
                    // read schoolPo.Sales_Contact
                    schoolPoSalesContact = schoolPo.getSales_Contact();
                    // read schoolPo.Business_Partner_Name
                    schoolPoBusinessPartnerName = schoolPo.getBusiness_Partner_Name();
                    // read schoolPo.Principal_Name
                    schoolPoPrincipalName = schoolPo.getPrincipal_Name();
                    // read schoolPo.RP_Contact_No
                    schoolPoRPContactNo = schoolPo.getRP_Contact_No();
                    // read schoolPo.BP_State
                    schoolPoBPState = schoolPo.getBP_State();
                    // read schoolPo.BP_City
                    schoolPoBPCity = schoolPo.getBP_City();
                    // read schoolPo.BP_Email_Id
                    schoolPoBPEmailId = schoolPo.getBP_Email_Id();
                    // read schoolPo.Location
                    schoolPoLocation = schoolPo.getLocation();
                    // read schoolPo.Organization_Name
                    schoolPoOrganizationName = schoolPo.getOrganization_Name();
                    // read schoolPo.BP_Contact_No
                    schoolPoBPContactNo = schoolPo.getBP_Contact_No();
                    // read schoolPo.SPOC_Name
                    schoolPoSPOCName = schoolPo.getSPOC_Name();
                    // read schoolPo.SPOC_Contact_details
                    schoolPoSPOCContactdetails = schoolPo.getSPOC_Contact_details();
                }


            if ((dirtyFlags & 0x3L) != 0) {

                    // TextViewBindingAdapter.setText skips the write when the new text has the
                    // same contents as the current one, so rebinding unchanged values does not
                    // reset the cursor in a field being edited.
                    TextViewBindingAdapter.setText(this.edtBpCity, schoolPoBPCity);
                    TextViewBindingAdapter.setText(this.edtBpContact, schoolPoBPContactNo);
                    TextViewBindingAdapter.setText(this.edtBpEmail, schoolPoBPEmailId);
                    TextViewBindingAdapter.setText(this.edtBpName, schoolPoBusinessPartnerName);
                    TextViewBindingAdapter.setText(this.edtBpState, schoolPoBPState);
                    TextViewBindingAdapter.setText(this.edtEmail, schoolPoMailID);
                    TextViewBindingAdapter.setText(this.edtOrgName, schoolPoOrganizationName);
                    TextViewBindingAdapter.setText(this.edtPrincipalContact, schoolPoPrincipalContactNumber);
                    TextViewBindingAdapter.setText(this.edtPrincipalName, schoolPoPrincipalName);
                    TextViewBindingAdapter.setText(this.edtRpContact, schoolPoRPContactNo);
                    TextViewBindingAdapter.setText(this.edtRpName, schoolPoRPName);
                    TextViewBindingAdapter.setText(this.edtSalesContact, schoolPoSalesContact);
                    TextViewBindingAdapter.setText(this.edtSalesRespName, schoolPoSalesperson);
                    TextViewBindingAdapter.setText(this.edtSchoolAddress, schoolPoSchoolAddress);
                    // The pairing is not one-to-one by name: the city field shows District, the
                    // sales-responsible field shows Sales_person and the telephone field shows
                    // School_Contact_Number.
                    TextViewBindingAdapter.setText(this.edtSchoolCity, schoolPoDistrict);
                    TextViewBindingAdapter.setText(this.edtSchoolLocation, schoolPoLocation);
                    TextViewBindingAdapter.setText(this.edtSchoolState, schoolPoState);
                    TextViewBindingAdapter.setText(this.edtSpocContact, schoolPoSPOCContactdetails);
                    TextViewBindingAdapter.setText(this.edtSpocName, schoolPoSPOCName);
                    TextViewBindingAdapter.setText(this.edtTelNumber, schoolPoSchoolContactNumber);
                    TextViewBindingAdapter.setText(this.txtGstNumber, schoolPoGSTNO);
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding pass can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schoolPo
        flag 1 (0x2L): null
    flag mapping end*/
}
