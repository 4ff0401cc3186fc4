/*
 * Holds final references to the views of the PO payment details layout: buttons, amount fields,
 * info icons, row containers and their labels. It also offers static factories that inflate
 * R.layout.fragment_po_payment_details or bind an existing view. Unlike the school-info binding,
 * it declares no variable, getter or setter, so no binding pass copies data into these views;
 * callers read and write them directly. Factories without a component argument fetch
 * DataBindingUtil's default component and forward to the overloads that take one. Those overloads
 * call ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.welrozo.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrozo.android.activity.R;

/**
 * Abstract: it fixes which views are exposed, while a concrete binding supplies the view objects
 * through the constructor.
 */
public abstract class FragmentPoPaymentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCalculate;

  @NonNull
  public final Button btnCalculateValue;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  /**
   * Typed as a ScrollView despite its name, so it is a scrolling container, not a card widget.
   */
  @NonNull
  public final ScrollView card1;

  @NonNull
  public final TextInputEditText edtAmtPo;

  @NonNull
  public final TextInputEditText edtBalanceAmt;

  @NonNull
  public final TextInputEditText edtCloudCharges;

  @NonNull
  public final TextInputEditText edtGrossTotal;

  @NonNull
  public final TextInputEditText edtGst;

  /**
   * edtMsg, edtPspa and edtValue are plain EditText fields, not TextInputEditText like the amount
   * fields, so TextInputEditText methods need a cast on them.
   */
  @NonNull
  public final EditText edtMsg;

  @NonNull
  public final EditText edtPspa;

  @NonNull
  public final TextInputEditText edtSignUpAmt;

  @NonNull
  public final TextInputEditText edtTotal;

  @NonNull
  public final TextInputEditText edtTotalApp;

  @NonNull
  public final EditText edtValue;

  /**
   * The img...Info fields are plain ImageViews; this class attaches no click handling to them.
   */
  @NonNull
  public final ImageView imgAmtPoInfo;

  @NonNull
  public final ImageView imgAppInfo;

  @NonNull
  public final ImageView imgBalanceInfo;

  @NonNull
  public final ImageView imgCloudChargesInfo;

  @NonNull
  public final ImageView imgGrossTotalInfo;

  @NonNull
  public final ImageView imgGstInfo;

  @NonNull
  public final ImageView imgSignUpAmtInfo;

  @NonNull
  public final ImageView imgTotalInfo;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llPsp;

  @NonNull
  public final LinearLayout llValue;

  /**
   * Referred to by this exact name; renaming the layout view changes the field name that callers
   * use.
   */
  @NonNull
  public final TextView poPaymnetTitle;

  @NonNull
  public final TextInputLayout txtAmtPo;

  @NonNull
  public final TextInputLayout txtApp;

  @NonNull
  public final TextInputLayout txtBalanceAmt;

  @NonNull
  public final TextInputLayout txtCloudCharges;

  @NonNull
  public final TextInputLayout txtGrossTotal;

  @NonNull
  public final TextInputLayout txtGst;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtPspa;

  @NonNull
  public final TextInputLayout txtSignUpAmt;

  @NonNull
  public final TextInputLayout txtTotal;

  @NonNull
  public final TextView txtValue;

  /**
   * Each parameter is stored in the field of the same name. Many parameters share a type
   * (TextInputEditText, ImageView, TextInputLayout, LinearLayout), so a swapped argument still
   * compiles but wires the wrong view. Callers must keep this order.
   */
  protected FragmentPoPaymentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCalculate, Button btnCalculateValue, Button btnNext,
      Button btnPrevious, ScrollView card1, TextInputEditText edtAmtPo,
      TextInputEditText edtBalanceAmt, TextInputEditText edtCloudCharges,
      TextInputEditText edtGrossTotal, TextInputEditText edtGst, EditText edtMsg, EditText edtPspa,
      TextInputEditText edtSignUpAmt, TextInputEditText edtTotal, TextInputEditText edtTotalApp,
      EditText edtValue, ImageView imgAmtPoInfo, ImageView imgAppInfo, ImageView imgBalanceInfo,
      ImageView imgCloudChargesInfo, ImageView imgGrossTotalInfo, ImageView imgGstInfo,
      ImageView imgSignUpAmtInfo, ImageView imgTotalInfo, LinearLayout llButton, LinearLayout llMsg,
      LinearLayout llPsp, LinearLayout llValue, TextView poPaymnetTitle,
      TextInputLayout txtAmtPo, TextInputLayout txtApp, TextInputLayout txtBalanceAmt,
      TextInputLayout txtCloudCharges, TextInputLayout txtGrossTotal, TextInputLayout txtGst,
      TextView txtMsg, TextView txtPspa, TextInputLayout txtSignUpAmt, TextInputLayout txtTotal,
      TextView txtValue) {
    // _localFieldCount goes to the parent unchanged. This class itself observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCalculate = btnCalculate;
    this.btnCalculateValue = btnCalculateValue;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.card1 = card1;
    this.edtAmtPo = edtAmtPo;
    this.edtBalanceAmt = edtBalanceAmt;
    this.edtCloudCharges = edtCloudCharges;
    this.edtGrossTotal = edtGrossTotal;
    this.edtGst = edtGst;
    this.edtMsg = edtMsg;
    this.edtPspa = edtPspa;
    this.edtSignUpAmt = edtSignUpAmt;
    this.edtTotal = edtTotal;
    this.edtTotalApp = edtTotalApp;
    this.edtValue = edtValue;
    this.imgAmtPoInfo = imgAmtPoInfo;
    this.imgAppInfo = imgAppInfo;
    this.imgBalanceInfo = imgBalanceInfo;
    this.imgCloudChargesInfo = imgCloudChargesInfo;
    this.imgGrossTotalInfo = imgGrossTotalInfo;
    this.imgGstInfo = imgGstInfo;
    this.imgSignUpAmtInfo = imgSignUpAmtInfo;
    this.imgTotalInfo = imgTotalInfo;
    this.llButton = llButton;
    this.llMsg = llMsg;
    this.llPsp = llPsp;
    this.llValue = llValue;
    this.poPaymnetTitle = poPaymnetTitle;
    this.txtAmtPo = txtAmtPo;
    this.txtApp = txtApp;
    this.txtBalanceAmt = txtBalanceAmt;
    this.txtCloudCharges = txtCloudCharges;
    this.txtGrossTotal = txtGrossTotal;
    this.txtGst = txtGst;
    this.txtMsg = txtMsg;
    this.txtPspa = txtPspa;
    this.txtSignUpAmt = txtSignUpAmt;
    this.txtTotal = txtTotal;
    this.txtValue = txtValue;
  }

  /**
   * Uses the default component. With attachToRoot true the new layout is added to root; otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPoPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_po_payment_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPoPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id makes the result the binding for fragment_po_payment_details, returned
    // typed as this class.
    return ViewDataBinding.<FragmentPoPaymentDetailsBinding>inflateInternal(inflater, R.layout.fragment_po_payment_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument overload below.
   */
  @NonNull
  public static FragmentPoPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_po_payment_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPoPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new root view without a parent until the
    // caller adds it.
    return ViewDataBinding.<FragmentPoPaymentDetailsBinding>inflateInternal(inflater, R.layout.fragment_po_payment_details, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_po_payment_details layout, since the layout
   * id passed along is fixed.
   */
  public static FragmentPoPaymentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPoPaymentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for that layout id.
    return (FragmentPoPaymentDetailsBinding)bind(component, view, R.layout.fragment_po_payment_details);
  }
}
