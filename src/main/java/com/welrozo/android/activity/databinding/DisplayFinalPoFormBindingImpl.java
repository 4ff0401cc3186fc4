/*
 * Binds one SchoolPODetails object, and the billing model it holds, to the views of a
 * purchase-order display layout. The constructor gathers the views into an indexed array once,
 * hands them to the superclass in a fixed order, clears their tags and marks everything dirty.
 * setSchoolPo stores the object, sets a dirty bit and asks for a rebind. executeBindings later
 * takes and clears the dirty bits under a lock, reads every getter behind null guards, turns the
 * numbers into strings and pushes all values into the views. The long mDirtyFlags, guarded by
 * synchronized(this), is the only state shared between the setters and the binding pass.
 */
package com.welrozo.android.activity.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welrozo.android.activity.R;

/**
 * The view fields and mSchoolPo are not declared here, so they come from
 * DisplayFinalPoFormBinding. This class adds only the static slot table and the mDirtyFlags bit
 * set.
 */
public class DisplayFinalPoFormBindingImpl extends DisplayFinalPoFormBinding  {

    /**
     * Null because the layout maps no included layouts, so mapBindings has no nested bindings to
     * build.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array for views that have an id but no
     * binding expression. This table fills slots 36 to 96 only. Slots 0 to 35 are not assigned
     * here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put fixes the slot that the private constructor later reads and casts by number.
        // Renumbering an entry without changing the matching cast hands the wrong view to a field
        // or throws ClassCastException. For example, btn_next goes to slot 93, and the constructor
        // casts bindings[93] to Button.
        sViewsWithIds.put(R.id.scroll_root, 36);
        sViewsWithIds.put(R.id.print_layout, 37);
        sViewsWithIds.put(R.id.po_title, 38);
        sViewsWithIds.put(R.id.card1, 39);
        sViewsWithIds.put(R.id.txt_date_title, 40);
        sViewsWithIds.put(R.id.txt_to, 41);
        sViewsWithIds.put(R.id.edt_to_name, 42);
        sViewsWithIds.put(R.id.txt_or_from, 43);
        sViewsWithIds.put(R.id.txt_from, 44);
        sViewsWithIds.put(R.id.txt_from_address, 45);
        sViewsWithIds.put(R.id.txt_school_location, 46);
        sViewsWithIds.put(R.id.txt_tel, 47);
        sViewsWithIds.put(R.id.txt_gst, 48);
        sViewsWithIds.put(R.id.txt_title_curr, 49);
        sViewsWithIds.put(R.id.txt_school_type_title, 50);
        sViewsWithIds.put(R.id.po_cont_title, 51);
        sViewsWithIds.put(R.id.txt_trial_period, 52);
        sViewsWithIds.put(R.id.ll_trail_period, 53);
        sViewsWithIds.put(R.id.txt_school_From_title, 54);
        sViewsWithIds.put(R.id.txt_school_to_title, 55);
        sViewsWithIds.put(R.id.txt_billing_period, 56);
        sViewsWithIds.put(R.id.txt_trial_From_title, 57);
        sViewsWithIds.put(R.id.txt_trial_to_title, 58);
        sViewsWithIds.put(R.id.ll_date, 59);
        sViewsWithIds.put(R.id.txt_date_impl_title, 60);
        sViewsWithIds.put(R.id.ll_pkg, 61);
        sViewsWithIds.put(R.id.txt_package_detail, 62);
        sViewsWithIds.put(R.id.txt_comp_detail, 63);
        sViewsWithIds.put(R.id.ll_msg, 64);
        sViewsWithIds.put(R.id.txt_msg, 65);
        sViewsWithIds.put(R.id.txt_pspa, 66);
        sViewsWithIds.put(R.id.txt_value, 67);
        sViewsWithIds.put(R.id.po_payment_title, 68);
        sViewsWithIds.put(R.id.txt_app, 69);
        sViewsWithIds.put(R.id.txt_sign_up_amt, 70);
        sViewsWithIds.put(R.id.txt_cloud_charges, 71);
        sViewsWithIds.put(R.id.txt_gross_total, 72);
        sViewsWithIds.put(R.id.txt_gs, 73);
        sViewsWithIds.put(R.id.txt_total, 74);
        sViewsWithIds.put(R.id.txt_amt_po, 75);
        sViewsWithIds.put(R.id.po_installment_title, 76);
        sViewsWithIds.put(R.id.txt_balance_amt, 77);
        sViewsWithIds.put(R.id.ll_installment, 78);
        sViewsWithIds.put(R.id.ll_installment1, 79);
        sViewsWithIds.put(R.id.txt_instalment_number1, 80);
        sViewsWithIds.put(R.id.edt_installment1, 81);
        sViewsWithIds.put(R.id.txt_date1, 82);
        sViewsWithIds.put(R.id.ll_installment2, 83);
        sViewsWithIds.put(R.id.txt_instalment_number2, 84);
        sViewsWithIds.put(R.id.edt_installment2, 85);
        sViewsWithIds.put(R.id.txt_date2, 86);
        sViewsWithIds.put(R.id.ll_installment3, 87);
        sViewsWithIds.put(R.id.txt_instalment_number3, 88);
        sViewsWithIds.put(R.id.edt_installment3, 89);
        sViewsWithIds.put(R.id.txt_date3, 90);
        sViewsWithIds.put(R.id.remark_title, 91);
        sViewsWithIds.put(R.id.bottom_ll, 92);
        sViewsWithIds.put(R.id.btn_next, 93);
        sViewsWithIds.put(R.id.ll_po_edit, 94);
        sViewsWithIds.put(R.id.btn_edit_po, 95);
        sViewsWithIds.put(R.id.btn_print, 96);
    }

    /**
     * Asks mapBindings for an array of 97 entries. That size must stay above the highest slot
     * used, which is 96, or mapping a view into a new slot would run past the end of the array.
     */
    public DisplayFinalPoFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 97, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. It passes 0 to the superclass as the count of observable local
     * fields, which is why onFieldChange never has anything to handle.
     */
    private DisplayFinalPoFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and must follow the parameter order of the superclass
        // constructor exactly. A view whose slot was never filled arrives as null in its field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.Button) bindings[95]
            , (android.widget.Button) bindings[93]
            , (android.widget.Button) bindings[96]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (android.widget.EditText) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[31]
            , (android.widget.EditText) bindings[81]
            , (android.widget.EditText) bindings[85]
            , (android.widget.EditText) bindings[89]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[42]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[27]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.TextView) bindings[91]
            , (android.widget.ScrollView) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[75]
            , (com.google.android.material.textfield.TextInputLayout) bindings[69]
            , (com.google.android.material.textfield.TextInputLayout) bindings[77]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[71]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[82]
            , (android.widget.EditText) bindings[86]
            , (android.widget.EditText) bindings[90]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[44]
            , (com.google.android.material.textfield.TextInputLayout) bindings[45]
            , (com.google.android.material.textfield.TextInputLayout) bindings[72]
            , (com.google.android.material.textfield.TextInputLayout) bindings[73]
            , (com.google.android.material.textfield.TextInputLayout) bindings[48]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[65]
            , (com.google.android.material.textfield.TextInputLayout) bindings[43]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[54]
            , (com.google.android.material.textfield.TextInputLayout) bindings[46]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[50]
            , (com.google.android.material.textfield.TextInputLayout) bindings[70]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[47]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[49]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[74]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[67]
            );
        // mapBindings finds views through their layout tags. Resetting these tags to null after
        // mapping means app code calling getTag on these views does not see the binding markers.
        this.displayRoot.setTag(null);
        this.edtAmtPo.setTag(null);
        this.edtBalanceAmt.setTag(null);
        this.edtCloudCharges.setTag(null);
        this.edtComplementary.setTag(null);
        this.edtFromAddress.setTag(null);
        this.edtGrossTotal.setTag(null);
        this.edtGst.setTag(null);
        this.edtMsg.setTag(null);
        this.edtOtherType.setTag(null);
        this.edtPspa.setTag(null);
        this.edtRemarks.setTag(null);
        this.edtSalesContact.setTag(null);
        this.edtSalesRespName.setTag(null);
        this.edtSchoolLocation.setTag(null);
        this.edtSignUpAmt.setTag(null);
        this.edtTotal.setTag(null);
        this.edtTotalApp.setTag(null);
        this.edtValue.setTag(null);
        this.txtBillingFromDate.setTag(null);
        this.txtBillingToDate.setTag(null);
        this.txtBoard.setTag(null);
        this.txtDate.setTag(null);
        this.txtEmail.setTag(null);
        this.txtGstNumber.setTag(null);
        this.txtImpleDate.setTag(null);
        this.txtOrgName.setTag(null);
        this.txtPkgType.setTag(null);
        this.txtPrincipalContact.setTag(null);
        this.txtPrincipalName.setTag(null);
        this.txtSchoolName.setTag(null);
        this.txtSpocContact.setTag(null);
        this.txtSpocName.setTag(null);
        this.txtTelNumber.setTag(null);
        this.txtTrialFromDate.setTag(null);
        this.txtTrialToDate.setTag(null);
        // Stores this binding on the root view, so a lookup on the root can return this object
        // later.
        setRootTag(root);
        // Forces a first full pass even if setSchoolPo is never called. With a null schoolPo, the
        // text views get null text and the numeric views show the zero defaults described in
        // executeBindings.
        invalidateAll();
    }

    /**
     * Marks the whole layout for rebinding. It writes bit 1 (0x2) by assignment rather than OR, so
     * bit 0 is cleared. This is harmless because executeBindings tests the mask 0x3, and either
     * bit triggers the same full read-and-set pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of binding at once, so several setter
        // calls in a row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. This layout has no child bindings, so
     * the flag field alone answers the question.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used by code that sets variables by id. Only id 3 is accepted. Any other
     * id returns false so the caller knows the variable does not belong to this layout. Passing an
     * object that is not a SchoolPODetails with id 3 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the schoolPo variable
        if (3 == variableId) {
            setSchoolPo((com.welrozo.android.model.SchoolPODetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the bound purchase order. The reference is written outside the lock while the dirty bit
     * is set inside it. notifyPropertyChanged(3) tells any listeners on this binding that the
     * variable changed before the rebind is requested. Passing null is allowed and blanks the
     * views on the next pass.
     */
    @Override
    public void setSchoolPo(com.welrozo.android.model.SchoolPODetails SchoolPo) {
        this.mSchoolPo = SchoolPo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields were registered (the local field count is 0).
     * Changing values inside an existing SchoolPODetails or its billing model therefore does not
     * refresh the views. setSchoolPo must be called again to trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind request and does the actual work: it reads values from mSchoolPo and
     * writes them into the views. It reads first and writes second, so every view is updated from
     * one consistent snapshot of locals.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits in one locked step. If setSchoolPo runs during the view
        // updates below, its new bit survives and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or zero. When schoolPo or its billing model is null, the
        // strings stay null and the numbers stay 0. Text views then receive null, while numeric
        // views show "0.0" for the doubles and "0" for Total, Msg and the integer app count.
        java.lang.String schoolPoTrialPeriodStartDate = null;
        java.lang.String schoolPoBillingModelGross_Total = null;
        java.lang.String schoolPoSalesContact = null;
        java.lang.String schoolPoBillingModelBalance_Amount = null;
        com.welrozo.android.model.PoBillingModel schoolPoBillingModel = null;
        double JavaDataTypeschoolPoBillingModelCloud_charges = 0.0;
        double JavaDataTypeschoolPoBillingModelOne_time_charge = 0.0;
        java.lang.String schoolPoTelephone = null;
        java.lang.String schoolPoBillingModelAmount_Po = null;
        java.lang.String schoolPoBillingModelComplementary_module = null;
        // mSchoolPo is read once, outside the lock. If it is replaced after this line, this pass
        // binds the old object, but the new dirty bit schedules a correct pass.
        com.welrozo.android.model.SchoolPODetails schoolPo = mSchoolPo;
        java.lang.String schoolPoEmail = null;
        java.lang.String schoolPoBillingModelTrial_period_end_date = null;
        int schoolPoBillingModelTotal = 0;
        java.lang.String schoolPoGst = null;
        java.lang.String schoolPoSalesPerson = null;
        java.lang.String schoolPoAddress = null;
        java.lang.String schoolPoRemarks = null;
        java.lang.String schoolPoBoardName = null;
        java.lang.String schoolPoSchoolType = null;
        java.lang.String schoolPoSPOC_Contact_details = null;
        double JavaDataTypeschoolPoBillingModelPspa = 0.0;
        java.lang.String schoolPoPrincipalContact = null;
        java.lang.String schoolPoOrganizationName = null;
        double JavaDataTypeschoolPoBillingModelMsg = 0.0;
        java.lang.String schoolPoPrincipalName = null;
        java.lang.String schoolPoLocation = null;
        java.lang.String schoolPoBillingModelPackageName = null;
        java.lang.String schoolPoSPOCName = null;
        java.lang.String schoolPoBillingModelTentative_Implementation_Date = null;
        java.lang.String schoolPoBillingModelContract_End_Period = null;
        java.lang.String schoolPoBillingModelPoDate = null;
        String javaLangStringSchoolPoBillingModelOne_time_charge = null;
        java.lang.String schoolPoBillingModelContract_Start_Period = null;
        double JavaDataTypeschoolPoBillingModelRubix_total_app = 0.0;
        java.lang.String schoolPoSchoolName = null;
        java.lang.String schoolPoBillingModelGst = null;
        String javaLangStringSchoolPoBillingModelCloud_charges = null;
        String javaLangStringSchoolPoBillingModelMsg = null;
        String javaLangStringSchoolPoBillingModelTotal = null;
        String javaLangStringSchoolPoBillingModelPspa = null;
        String javaLangStringSchoolPoBillingModelRubix_total_app = null;
        String javaLangStringSchoolPoBillingModelRubix_total_appInt = null;

        // 0x3 covers bit 0, set by setSchoolPo, and bit 1, set by invalidateAll. Either cause
        // leads to the same full read of all fields.
        if ((dirtyFlags & 0x3L) != 0) {



                // Skips every read when no purchase order is set, which also leaves
                // schoolPoBillingModel null so the next guard skips as well.
                if (schoolPo != null) {
                    // read schoolPo.schoolName
                    schoolPoSchoolName = schoolPo.getSchool_Name();
                    // read schoolPo.principalContact
                    schoolPoPrincipalContact = schoolPo.getPrincipal_Contact_Number();
                    // read schoolPo.email
                    schoolPoEmail = schoolPo.getMail_ID();
                    // read schoolPo.principalName
                    schoolPoPrincipalName = schoolPo.getPrincipal_Name();
                    // read schoolPo.boardName
                    schoolPoBoardName = schoolPo.getBoard_name();
                    // read schoolPo.billingModel
                    schoolPoBillingModel = schoolPo.getBillingModel();
                    // read schoolPo.organizationName
                    schoolPoOrganizationName = schoolPo.getOrganization_Name();
                    // read schoolPo.schoolType
                    schoolPoSchoolType = schoolPo.getSchool_Type();
                    // read schoolPo.SPOCName
                    schoolPoSPOCName = schoolPo.getSPOC_Name();
                    // read schoolPo.gst
                    schoolPoGst = schoolPo.getGST_NO();
                    // read schoolPo.telePhone
                    schoolPoTelephone = schoolPo.getSchool_Contact_Number();
                    // read schoolPo.address
                    schoolPoAddress = schoolPo.getSchool_Address();
                    // read schoolPo.remarks
                    schoolPoRemarks = schoolPo.getRemarks();
                    // read schoolPo.salesPerson
                    schoolPoSalesPerson = schoolPo.getSales_person();
                    // read schoolPo.salesContact
                    schoolPoSalesContact = schoolPo.getSales_Contact();
                    // read schoolPo.location
                    schoolPoLocation = schoolPo.getLocation();
                    // read schoolPo.SPOCContactDetails
                    schoolPoSPOC_Contact_details = schoolPo.getSPOC_Contact_details();
                }


                // Reached with a null billing model when schoolPo is null or its getter returns
                // null. After this block, the numbers become strings through String.valueOf. A
                // double such as 1500 prints as "1500.0". RubixTotalApp is formatted twice: 12.0
                // becomes "12.0" as a double and "12" after the int cast. Msg is cast to int
                // first, so 7.9 truncates to "7". An int cast of NaN gives 0, and a value beyond
                // int range clamps to the int limit.
                if (schoolPoBillingModel != null) {
                    // read schoolPo.billingModel.ContractStartPeriod
                    schoolPoBillingModelContract_Start_Period = schoolPoBillingModel.getContract_start_period();
                    // read schoolPo.billingModel.PackageName
                    schoolPoBillingModelPackageName = schoolPoBillingModel.getPackage_Name();
                    // read schoolPo.billingModel.Balance_Amount
                    schoolPoBillingModelBalance_Amount = schoolPoBillingModel.getBalance_Amount();
                    // read schoolPo.billingModel.OneTimeCharge
                    JavaDataTypeschoolPoBillingModelOne_time_charge = schoolPoBillingModel.getOne_time_charge();
                    // read schoolPo.billingModel.ContractEndPeriod
                    schoolPoBillingModelContract_End_Period = schoolPoBillingModel.getContract_end_period();
                    // read schoolPo.billingModel.RubixTotalApp
                    JavaDataTypeschoolPoBillingModelRubix_total_app = schoolPoBillingModel.getRubix_total_app();
                    // read schoolPo.billingModel.AmountPo
                    schoolPoBillingModelAmount_Po = schoolPoBillingModel.getAmount_Po();
                    // read schoolPo.billingModel.ComplementaryModule
                    schoolPoBillingModelComplementary_module = schoolPoBillingModel.getComplementary_module();
                    // read schoolPo.billingModel.Pspa
                    JavaDataTypeschoolPoBillingModelPspa = schoolPoBillingModel.getPspa();
                    // read schoolPo.billingModel.TentativeImplementationDate
                    schoolPoBillingModelTentative_Implementation_Date = schoolPoBillingModel.getTentative_implementation_date();
                    // read schoolPo.billingModel.Msg
                    JavaDataTypeschoolPoBillingModelMsg = schoolPoBillingModel.getMsg();
                    // read schoolPo.billingModel.TrialPeriodEndDate
                    schoolPoBillingModelTrial_period_end_date = schoolPoBillingModel.getTrial_period_end_date();
                    // read schoolPo.billingModel.Gst
                    schoolPoBillingModelGst = schoolPoBillingModel.getGst();
                    // read schoolPo.billingModel.GrossTotal
                    schoolPoBillingModelGross_Total = schoolPoBillingModel.getGross_Total();
                    // read schoolPo.billingModel.TrialPeriodStartDate
                    schoolPoTrialPeriodStartDate = schoolPoBillingModel.getTrial_period_start_date();
                    // read schoolPo.billingModel.CloudCharges
                    JavaDataTypeschoolPoBillingModelCloud_charges = schoolPoBillingModel.getCloud_charges();
                    // read schoolPo.billingModel.PoDate
                    schoolPoBillingModelPoDate = schoolPoBillingModel.getPo_date();
                    // read schoolPo.billingModel.Total
                    schoolPoBillingModelTotal = schoolPoBillingModel.getTotal();
                }


                // read String.valueOf(schoolPo.billingModel.OneTimeCharge)
                javaLangStringSchoolPoBillingModelOne_time_charge = java.lang.String.valueOf(JavaDataTypeschoolPoBillingModelOne_time_charge);
                // read String.valueOf(schoolPo.billingModel.RubixTotalApp)
                javaLangStringSchoolPoBillingModelRubix_total_app = java.lang.String.valueOf(JavaDataTypeschoolPoBillingModelRubix_total_app);
                // read String.valueOf(schoolPo.billingModel.Pspa)
                javaLangStringSchoolPoBillingModelPspa = java.lang.String.valueOf(JavaDataTypeschoolPoBillingModelPspa);
                // read String.valueOf(schoolPo.billingModel.CloudCharges)
                javaLangStringSchoolPoBillingModelCloud_charges = java.lang.String.valueOf(JavaDataTypeschoolPoBillingModelCloud_charges);
                // read String.valueOf(schoolPo.billingModel.Total)
                javaLangStringSchoolPoBillingModelTotal = java.lang.String.valueOf(schoolPoBillingModelTotal);
                // read String.valueOf((int) schoolPo.billingModel.RubixTotalApp)
                javaLangStringSchoolPoBillingModelRubix_total_appInt = java.lang.String.valueOf((int)(JavaDataTypeschoolPoBillingModelRubix_total_app));
                // read String.valueOf((int) schoolPo.billingModel.Msg)
                javaLangStringSchoolPoBillingModelMsg = java.lang.String.valueOf((int)(JavaDataTypeschoolPoBillingModelMsg));
        }
        // Tests the same mask again so the view writes happen only when a read happened.
        // TextViewBindingAdapter.setText leaves a view alone when its content has not changed, and
        // it treats null as empty text, so repeated passes with the same data do not reset cursors
        // or fire text watchers.
        if ((dirtyFlags & 0x3L) != 0) {

            // The amount, balance, gross total, GST and complementary module fields are passed
            // through as the model's strings, with no numeric formatting applied here.
            TextViewBindingAdapter.setText(this.edtAmtPo, schoolPoBillingModelAmount_Po);
            TextViewBindingAdapter.setText(this.edtBalanceAmt, schoolPoBillingModelBalance_Amount);
            // Cloud charges come from a double, so whole amounts show a trailing ".0".
            TextViewBindingAdapter.setText(this.edtCloudCharges, javaLangStringSchoolPoBillingModelCloud_charges);
            TextViewBindingAdapter.setText(this.edtComplementary, schoolPoBillingModelComplementary_module);
            TextViewBindingAdapter.setText(this.edtFromAddress, schoolPoAddress);
            TextViewBindingAdapter.setText(this.edtGrossTotal, schoolPoBillingModelGross_Total);
            TextViewBindingAdapter.setText(this.edtGst, schoolPoBillingModelGst);
            // edtMsg shows the truncated integer form of Msg, not the double.
            TextViewBindingAdapter.setText(this.edtMsg, javaLangStringSchoolPoBillingModelMsg);
            // edtOtherType displays the school type value.
            TextViewBindingAdapter.setText(this.edtOtherType, schoolPoSchoolType);
            TextViewBindingAdapter.setText(this.edtPspa, javaLangStringSchoolPoBillingModelPspa);
            TextViewBindingAdapter.setText(this.edtRemarks, schoolPoRemarks);
            TextViewBindingAdapter.setText(this.edtSalesContact, schoolPoSalesContact);
            TextViewBindingAdapter.setText(this.edtSalesRespName, schoolPoSalesPerson);
            TextViewBindingAdapter.setText(this.edtSchoolLocation, schoolPoLocation);
            // edtSignUpAmt is fed the one-time charge as a double string.
            TextViewBindingAdapter.setText(this.edtSignUpAmt, javaLangStringSchoolPoBillingModelOne_time_charge);
            // Total is an int in the model, so it prints without a decimal point.
            TextViewBindingAdapter.setText(this.edtTotal, javaLangStringSchoolPoBillingModelTotal);
            // edtTotalApp and edtValue show the same RubixTotalApp value. This view gets the
            // double form, for example "12.0", and the next gets the int form, for example "12".
            TextViewBindingAdapter.setText(this.edtTotalApp, javaLangStringSchoolPoBillingModelRubix_total_app);
            TextViewBindingAdapter.setText(this.edtValue, javaLangStringSchoolPoBillingModelRubix_total_appInt);
            // The billing from and to views show the contract start and end period strings as
            // stored, without parsing or reformatting the dates.
            TextViewBindingAdapter.setText(this.txtBillingFromDate, schoolPoBillingModelContract_Start_Period);
            TextViewBindingAdapter.setText(this.txtBillingToDate, schoolPoBillingModelContract_End_Period);
            TextViewBindingAdapter.setText(this.txtBoard, schoolPoBoardName);
            // txtDate shows the PO date from the billing model, not a date held on schoolPo
            // itself.
            TextViewBindingAdapter.setText(this.txtDate, schoolPoBillingModelPoDate);
            TextViewBindingAdapter.setText(this.txtEmail, schoolPoEmail);
            // txtGstNumber takes the GST number from schoolPo, while edtGst above takes the Gst
            // value from the billing model. These are two separate sources.
            TextViewBindingAdapter.setText(this.txtGstNumber, schoolPoGst);
            TextViewBindingAdapter.setText(this.txtImpleDate, schoolPoBillingModelTentative_Implementation_Date);
            TextViewBindingAdapter.setText(this.txtOrgName, schoolPoOrganizationName);
            TextViewBindingAdapter.setText(this.txtPkgType, schoolPoBillingModelPackageName);
            TextViewBindingAdapter.setText(this.txtPrincipalContact, schoolPoPrincipalContact);
            TextViewBindingAdapter.setText(this.txtPrincipalName, schoolPoPrincipalName);
            TextViewBindingAdapter.setText(this.txtSchoolName, schoolPoSchoolName);
            TextViewBindingAdapter.setText(this.txtSpocContact, schoolPoSPOC_Contact_details);
            TextViewBindingAdapter.setText(this.txtSpocName, schoolPoSPOCName);
            TextViewBindingAdapter.setText(this.txtTelNumber, schoolPoTelephone);
            // Despite the local's name, the trial start date is read from the billing model, the
            // same object that supplies the trial end date on the next line.
            TextViewBindingAdapter.setText(this.txtTrialFromDate, schoolPoTrialPeriodStartDate);
            TextViewBindingAdapter.setText(this.txtTrialToDate, schoolPoBillingModelTrial_period_end_date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schoolPo
        flag 1 (0x2L): null
    flag mapping end*/
}
