/*
 * Holds the concrete binding for the PO payment details screen, which has no data variables and
 * only exposes its views. The public constructor calls mapBindings, which collects the layout's
 * views into a 41-slot array using the id-to-index table built in the static block. The private
 * constructor casts those slots and hands them to the superclass in the order its constructor
 * expects. A single dirty-flag word, read and written under the instance lock, tracks whether a
 * rebind is pending; invalidateAll sets it and executeBindings clears it.
 */
package com.welrozo.android.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrozo.android.activity.R;

public class FragmentPoPaymentDetailsBindingImpl extends FragmentPoPaymentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings is given null and every view slot comes
        // from sViewsWithIds alone.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.edt_msg maps to 5,
        // so bindings[5] is the EditText later passed as the eleventh view argument of the
        // superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card1, 1);
        sViewsWithIds.put(R.id.po_paymnet_title, 2);
        sViewsWithIds.put(R.id.ll_msg, 3);
        sViewsWithIds.put(R.id.txt_msg, 4);
        sViewsWithIds.put(R.id.edt_msg, 5);
        sViewsWithIds.put(R.id.ll_psp, 6);
        sViewsWithIds.put(R.id.txt_pspa, 7);
        sViewsWithIds.put(R.id.edt_pspa, 8);
        sViewsWithIds.put(R.id.btn_calculate_value, 9);
        sViewsWithIds.put(R.id.ll_value, 10);
        sViewsWithIds.put(R.id.txt_value, 11);
        sViewsWithIds.put(R.id.edt_value, 12);
        sViewsWithIds.put(R.id.btn_calculate, 13);
        sViewsWithIds.put(R.id.img_app_info, 14);
        sViewsWithIds.put(R.id.txt_app, 15);
        sViewsWithIds.put(R.id.edt_total_app, 16);
        sViewsWithIds.put(R.id.img_sign_up_amt_info, 17);
        sViewsWithIds.put(R.id.txt_sign_up_amt, 18);
        sViewsWithIds.put(R.id.edt_sign_up_amt, 19);
        sViewsWithIds.put(R.id.img_cloud_charges_info, 20);
        sViewsWithIds.put(R.id.txt_cloud_charges, 21);
        sViewsWithIds.put(R.id.edt_cloud_charges, 22);
        sViewsWithIds.put(R.id.img_gross_total_info, 23);
        sViewsWithIds.put(R.id.txt_gross_total, 24);
        sViewsWithIds.put(R.id.edt_gross_total, 25);
        sViewsWithIds.put(R.id.img_gst_info, 26);
        sViewsWithIds.put(R.id.txt_gst, 27);
        sViewsWithIds.put(R.id.edt_gst, 28);
        sViewsWithIds.put(R.id.img_total_info, 29);
        sViewsWithIds.put(R.id.txt_total, 30);
        sViewsWithIds.put(R.id.edt_total, 31);
        sViewsWithIds.put(R.id.img_amt_po_info, 32);
        sViewsWithIds.put(R.id.txt_amt_po, 33);
        sViewsWithIds.put(R.id.edt_amt_po, 34);
        sViewsWithIds.put(R.id.img_balance_info, 35);
        sViewsWithIds.put(R.id.txt_balance_amt, 36);
        sViewsWithIds.put(R.id.edt_balance_amt, 37);
        sViewsWithIds.put(R.id.ll_button, 38);
        sViewsWithIds.put(R.id.btn_previous, 39);
        // 40 is the highest slot used, which is why the array is sized 41 below, with slot 0 kept
        // for the root view.
        sViewsWithIds.put(R.id.btn_next, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPoPaymentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 41 must stay one more than the largest index in sViewsWithIds, or the
        // highest-indexed view would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentPoPaymentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, then each view cast from its slot; the argument order
        // must match the superclass constructor's parameter order exactly, since a swapped slot
        // would throw ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[39]
            , (android.widget.ScrollView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 holds the root ConstraintLayout, which has no entry in sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups on the same view return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so the first frame triggers executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with a single bit, which is enough
                // because this layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; the flag is set first so the scheduled pass sees pending
        // work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is queued; this stays true from construction until
            // executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no expression in this layout reads a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
