/*
 * Holds typed references to every view in the display_final_po_form layout, plus one bindable
 * SchoolPODetails value, so callers reach the views without findViewById lookups. The static
 * inflate methods build the view tree from that layout resource and return its binding. The bind
 * methods attach a binding to a view tree that was already inflated from the same layout. The
 * constructor only stores the views it is handed. The model is written through the abstract
 * setSchoolPo and read back through getSchoolPo, so the views stay fixed for the binding's
 * lifetime while the model can change.
 */
package com.welrozo.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrozo.android.activity.R;
import com.welrozo.android.model.SchoolPODetails;

/**
 * Abstract because setSchoolPo has no body here, so it cannot be built with new. Instances come
 * only from the inflate and bind factories, which ask the data binding runtime for the concrete
 * binding registered for R.layout.display_final_po_form.
 */
public abstract class DisplayFinalPoFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final Button btnEditPo;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final CardView card1;

  @NonNull
  public final ConstraintLayout displayRoot;

  @NonNull
  public final TextInputEditText edtAmtPo;

  @NonNull
  public final TextInputEditText edtBalanceAmt;

  @NonNull
  public final TextInputEditText edtCloudCharges;

  @NonNull
  public final EditText edtComplementary;

  @NonNull
  public final TextInputEditText edtFromAddress;

  @NonNull
  public final TextInputEditText edtGrossTotal;

  @NonNull
  public final TextInputEditText edtGst;

  @NonNull
  public final EditText edtInstallment1;

  @NonNull
  public final EditText edtInstallment2;

  @NonNull
  public final EditText edtInstallment3;

  @NonNull
  public final EditText edtMsg;

  @NonNull
  public final TextView edtOtherType;

  @NonNull
  public final EditText edtPspa;

  @NonNull
  public final EditText edtRemarks;

  @NonNull
  public final TextInputEditText edtSalesContact;

  @NonNull
  public final TextInputEditText edtSalesRespName;

  @NonNull
  public final TextInputEditText edtSchoolLocation;

  @NonNull
  public final TextInputEditText edtSignUpAmt;

  @NonNull
  public final TextInputEditText edtToName;

  @NonNull
  public final TextInputEditText edtTotal;

  @NonNull
  public final TextInputEditText edtTotalApp;

  @NonNull
  public final EditText edtValue;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llInstallment;

  @NonNull
  public final LinearLayout llInstallment1;

  @NonNull
  public final LinearLayout llInstallment2;

  @NonNull
  public final LinearLayout llInstallment3;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llPkg;

  @NonNull
  public final LinearLayout llPoEdit;

  @NonNull
  public final LinearLayout llTrailPeriod;

  @NonNull
  public final TextView poContTitle;

  @NonNull
  public final TextView poInstallmentTitle;

  @NonNull
  public final TextView poPaymentTitle;

  @NonNull
  public final TextView poTitle;

  @NonNull
  public final ConstraintLayout printLayout;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final ScrollView scrollRoot;

  /**
   * The txt and edt prefixes do not fix the type. Fields with those prefixes are declared as
   * TextView, EditText, TextInputEditText or TextInputLayout, so check the declared type before
   * calling getEditText or casting.
   */
  @NonNull
  public final TextInputLayout txtAmtPo;

  @NonNull
  public final TextInputLayout txtApp;

  @NonNull
  public final TextInputLayout txtBalanceAmt;

  @NonNull
  public final TextView txtBillingFromDate;

  @NonNull
  public final TextView txtBillingPeriod;

  @NonNull
  public final TextView txtBillingToDate;

  @NonNull
  public final TextView txtBoard;

  @NonNull
  public final TextInputLayout txtCloudCharges;

  @NonNull
  public final TextView txtCompDetail;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final EditText txtDate1;

  @NonNull
  public final EditText txtDate2;

  @NonNull
  public final EditText txtDate3;

  @NonNull
  public final TextView txtDateImplTitle;

  @NonNull
  public final TextView txtDateTitle;

  @NonNull
  public final TextInputEditText txtEmail;

  @NonNull
  public final TextInputLayout txtFrom;

  @NonNull
  public final TextInputLayout txtFromAddress;

  @NonNull
  public final TextInputLayout txtGrossTotal;

  @NonNull
  public final TextInputLayout txtGs;

  @NonNull
  public final TextInputLayout txtGst;

  @NonNull
  public final TextInputEditText txtGstNumber;

  @NonNull
  public final TextView txtImpleDate;

  @NonNull
  public final TextView txtInstalmentNumber1;

  @NonNull
  public final TextView txtInstalmentNumber2;

  @NonNull
  public final TextView txtInstalmentNumber3;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextInputLayout txtOrFrom;

  @NonNull
  public final TextInputEditText txtOrgName;

  @NonNull
  public final TextView txtPackageDetail;

  @NonNull
  public final TextView txtPkgType;

  @NonNull
  public final TextInputEditText txtPrincipalContact;

  @NonNull
  public final TextInputEditText txtPrincipalName;

  @NonNull
  public final TextView txtPspa;

  @NonNull
  public final TextView txtSchoolFromTitle;

  @NonNull
  public final TextInputLayout txtSchoolLocation;

  @NonNull
  public final TextInputEditText txtSchoolName;

  @NonNull
  public final TextView txtSchoolToTitle;

  @NonNull
  public final TextView txtSchoolTypeTitle;

  @NonNull
  public final TextInputLayout txtSignUpAmt;

  @NonNull
  public final TextInputEditText txtSpocContact;

  @NonNull
  public final TextInputEditText txtSpocName;

  @NonNull
  public final TextInputLayout txtTel;

  @NonNull
  public final TextInputEditText txtTelNumber;

  @NonNull
  public final TextView txtTitleCurr;

  @NonNull
  public final TextInputLayout txtTo;

  @NonNull
  public final TextInputLayout txtTotal;

  @NonNull
  public final TextView txtTrialFromDate;

  @NonNull
  public final TextView txtTrialFromTitle;

  @NonNull
  public final TextView txtTrialPeriod;

  @NonNull
  public final TextView txtTrialToDate;

  @NonNull
  public final TextView txtTrialToTitle;

  @NonNull
  public final TextView txtValue;

  @Bindable
  protected SchoolPODetails mSchoolPo;

  /**
   * The subclass passes the views positionally, in the same order as the fields. Swapping two
   * arguments of the same type, such as two EditText or two TextView values, would still compile
   * but would wire the wrong view to a field. _localFieldCount is handed to ViewDataBinding, which
   * uses it to size its tracking of observed local fields.
   */
  protected DisplayFinalPoFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLl, Button btnEditPo, Button btnNext, Button btnPrint, CardView card1,
      ConstraintLayout displayRoot, TextInputEditText edtAmtPo, TextInputEditText edtBalanceAmt,
      TextInputEditText edtCloudCharges, EditText edtComplementary,
      TextInputEditText edtFromAddress, TextInputEditText edtGrossTotal, TextInputEditText edtGst,
      EditText edtInstallment1, EditText edtInstallment2, EditText edtInstallment3,
      EditText edtMsg, TextView edtOtherType, EditText edtPspa, EditText edtRemarks,
      TextInputEditText edtSalesContact, TextInputEditText edtSalesRespName,
      TextInputEditText edtSchoolLocation, TextInputEditText edtSignUpAmt,
      TextInputEditText edtToName, TextInputEditText edtTotal, TextInputEditText edtTotalApp,
      EditText edtValue, LinearLayout llDate, LinearLayout llInstallment,
      LinearLayout llInstallment1, LinearLayout llInstallment2, LinearLayout llInstallment3,
      LinearLayout llMsg, LinearLayout llPkg, LinearLayout llPoEdit, LinearLayout llTrailPeriod,
      TextView poContTitle, TextView poInstallmentTitle, TextView poPaymentTitle,
      TextView poTitle, ConstraintLayout printLayout, TextView remarkTitle, ScrollView scrollRoot,
      TextInputLayout txtAmtPo, TextInputLayout txtApp, TextInputLayout txtBalanceAmt,
      TextView txtBillingFromDate, TextView txtBillingPeriod, TextView txtBillingToDate,
      TextView txtBoard, TextInputLayout txtCloudCharges, TextView txtCompDetail, TextView txtDate,
      EditText txtDate1, EditText txtDate2, EditText txtDate3, TextView txtDateImplTitle,
      TextView txtDateTitle, TextInputEditText txtEmail, TextInputLayout txtFrom,
      TextInputLayout txtFromAddress, TextInputLayout txtGrossTotal, TextInputLayout txtGs,
      TextInputLayout txtGst, TextInputEditText txtGstNumber, TextView txtImpleDate,
      TextView txtInstalmentNumber1, TextView txtInstalmentNumber2, TextView txtInstalmentNumber3,
      TextView txtMsg, TextInputLayout txtOrFrom, TextInputEditText txtOrgName,
      TextView txtPackageDetail, TextView txtPkgType, TextInputEditText txtPrincipalContact,
      TextInputEditText txtPrincipalName, TextView txtPspa, TextView txtSchoolFromTitle,
      TextInputLayout txtSchoolLocation, TextInputEditText txtSchoolName,
      TextView txtSchoolToTitle, TextView txtSchoolTypeTitle, TextInputLayout txtSignUpAmt,
      TextInputEditText txtSpocContact, TextInputEditText txtSpocName, TextInputLayout txtTel,
      TextInputEditText txtTelNumber, TextView txtTitleCurr, TextInputLayout txtTo,
      TextInputLayout txtTotal, TextView txtTrialFromDate, TextView txtTrialFromTitle,
      TextView txtTrialPeriod, TextView txtTrialToDate, TextView txtTrialToTitle,
      TextView txtValue) {
    // Must run before any field assignment, as Java requires. It records the binding component and
    // root view that the inherited machinery relies on.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies one reference unchanged. There is no null check, so a null argument would
    // end up in a field marked @NonNull.
    this.bottomLl = bottomLl;
    this.btnEditPo = btnEditPo;
    this.btnNext = btnNext;
    this.btnPrint = btnPrint;
    this.card1 = card1;
    this.displayRoot = displayRoot;
    this.edtAmtPo = edtAmtPo;
    this.edtBalanceAmt = edtBalanceAmt;
    this.edtCloudCharges = edtCloudCharges;
    this.edtComplementary = edtComplementary;
    this.edtFromAddress = edtFromAddress;
    this.edtGrossTotal = edtGrossTotal;
    this.edtGst = edtGst;
    this.edtInstallment1 = edtInstallment1;
    this.edtInstallment2 = edtInstallment2;
    this.edtInstallment3 = edtInstallment3;
    this.edtMsg = edtMsg;
    this.edtOtherType = edtOtherType;
    this.edtPspa = edtPspa;
    this.edtRemarks = edtRemarks;
    this.edtSalesContact = edtSalesContact;
    this.edtSalesRespName = edtSalesRespName;
    this.edtSchoolLocation = edtSchoolLocation;
    this.edtSignUpAmt = edtSignUpAmt;
    this.edtToName = edtToName;
    this.edtTotal = edtTotal;
    this.edtTotalApp = edtTotalApp;
    this.edtValue = edtValue;
    this.llDate = llDate;
    this.llInstallment = llInstallment;
    this.llInstallment1 = llInstallment1;
    this.llInstallment2 = llInstallment2;
    this.llInstallment3 = llInstallment3;
    this.llMsg = llMsg;
    this.llPkg = llPkg;
    this.llPoEdit = llPoEdit;
    this.llTrailPeriod = llTrailPeriod;
    this.poContTitle = poContTitle;
    this.poInstallmentTitle = poInstallmentTitle;
    this.poPaymentTitle = poPaymentTitle;
    this.poTitle = poTitle;
    this.printLayout = printLayout;
    this.remarkTitle = remarkTitle;
    this.scrollRoot = scrollRoot;
    this.txtAmtPo = txtAmtPo;
    this.txtApp = txtApp;
    this.txtBalanceAmt = txtBalanceAmt;
    this.txtBillingFromDate = txtBillingFromDate;
    this.txtBillingPeriod = txtBillingPeriod;
    this.txtBillingToDate = txtBillingToDate;
    this.txtBoard = txtBoard;
    this.txtCloudCharges = txtCloudCharges;
    this.txtCompDetail = txtCompDetail;
    this.txtDate = txtDate;
    this.txtDate1 = txtDate1;
    this.txtDate2 = txtDate2;
    this.txtDate3 = txtDate3;
    this.txtDateImplTitle = txtDateImplTitle;
    this.txtDateTitle = txtDateTitle;
    this.txtEmail = txtEmail;
    this.txtFrom = txtFrom;
    this.txtFromAddress = txtFromAddress;
    this.txtGrossTotal = txtGrossTotal;
    this.txtGs = txtGs;
    this.txtGst = txtGst;
    this.txtGstNumber = txtGstNumber;
    this.txtImpleDate = txtImpleDate;
    this.txtInstalmentNumber1 = txtInstalmentNumber1;
    this.txtInstalmentNumber2 = txtInstalmentNumber2;
    this.txtInstalmentNumber3 = txtInstalmentNumber3;
    this.txtMsg = txtMsg;
    this.txtOrFrom = txtOrFrom;
    this.txtOrgName = txtOrgName;
    this.txtPackageDetail = txtPackageDetail;
    this.txtPkgType = txtPkgType;
    this.txtPrincipalContact = txtPrincipalContact;
    this.txtPrincipalName = txtPrincipalName;
    this.txtPspa = txtPspa;
    this.txtSchoolFromTitle = txtSchoolFromTitle;
    this.txtSchoolLocation = txtSchoolLocation;
    this.txtSchoolName = txtSchoolName;
    this.txtSchoolToTitle = txtSchoolToTitle;
    this.txtSchoolTypeTitle = txtSchoolTypeTitle;
    this.txtSignUpAmt = txtSignUpAmt;
    this.txtSpocContact = txtSpocContact;
    this.txtSpocName = txtSpocName;
    this.txtTel = txtTel;
    this.txtTelNumber = txtTelNumber;
    this.txtTitleCurr = txtTitleCurr;
    this.txtTo = txtTo;
    this.txtTotal = txtTotal;
    this.txtTrialFromDate = txtTrialFromDate;
    this.txtTrialFromTitle = txtTrialFromTitle;
    this.txtTrialPeriod = txtTrialPeriod;
    this.txtTrialToDate = txtTrialToDate;
    this.txtTrialToTitle = txtTrialToTitle;
    this.txtValue = txtValue;
  }

  /**
   * Concrete subclasses decide how the value is stored in mSchoolPo and pushed into the views.
   * Passing null is allowed by the annotation, and getSchoolPo will then return null.
   */
  public abstract void setSchoolPo(@Nullable SchoolPODetails schoolPo);

  /**
   * Returns whatever was last stored in mSchoolPo. That is null before any setSchoolPo call and
   * after setSchoolPo(null).
   */
  @Nullable
  public SchoolPODetails getSchoolPo() {
    return mSchoolPo;
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil and forwards to the
   * four-argument form. Callers that do not supply a component should use this overload.
   */
  @NonNull
  public static DisplayFinalPoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.display_final_po_form using the standard LayoutInflater
   * rules. If attachToRoot is true, the new tree is added to root. If it is false, root only
   * supplies layout parameters for the top view, and the caller must add the view itself.
   */
  @NonNull
  @Deprecated
  public static DisplayFinalPoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DisplayFinalPoFormBinding>inflateInternal(inflater, R.layout.display_final_po_form, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent. It forwards with the default component to the two-argument form
   * below.
   */
  @NonNull
  public static DisplayFinalPoFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false. Under LayoutInflater rules the top view therefore
   * gets no parent-derived layout parameters, and the caller must attach it before it can be
   * shown.
   */
  @NonNull
  @Deprecated
  public static DisplayFinalPoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DisplayFinalPoFormBinding>inflateInternal(inflater, R.layout.display_final_po_form, null, false, component);
  }

  /**
   * For a view tree that was already inflated from display_final_po_form, for example by
   * setContentView or a plain LayoutInflater. Uses the default component.
   */
  public static DisplayFinalPoFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree inflated from display_final_po_form, because the lookup is
   * keyed to that layout id.
   */
  @Deprecated
  public static DisplayFinalPoFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with the component, the view and the layout id. The cast
    // narrows the returned ViewDataBinding to this type for callers.
    return (DisplayFinalPoFormBinding)bind(component, view, R.layout.display_final_po_form);
  }
}
