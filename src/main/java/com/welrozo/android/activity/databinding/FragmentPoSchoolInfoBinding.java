/*
 * Declares the binding type for the fragment_po_school_info layout, holding a final reference to
 * every view in it plus one bindable SchoolPODetails variable. A concrete subclass supplies
 * setSchoolPo and the binding logic; this class only stores the views that its constructor
 * receives and exposes the current variable. The static inflate overloads inflate
 * R.layout.fragment_po_school_info through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to an already inflated view. The overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one, so
 * all paths share the same layout id.
 */
package com.welrozo.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrozo.android.activity.R;
import com.welrozo.android.model.SchoolPODetails;

public abstract class FragmentPoSchoolInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CheckBox chkBusinessPart;

  @NonNull
  public final CheckBox chkCbse;

  @NonNull
  public final CheckBox chkIb;

  @NonNull
  public final CheckBox chkIcse;

  @NonNull
  public final CheckBox chkReferralPart;

  @NonNull
  public final CheckBox chkSsc;

  @NonNull
  public final ConstraintLayout clSchoolCurriculum;

  @NonNull
  public final TextInputEditText edtBpCity;

  @NonNull
  public final TextInputEditText edtBpContact;

  @NonNull
  public final TextInputEditText edtBpEmail;

  @NonNull
  public final TextInputEditText edtBpName;

  @NonNull
  public final TextInputEditText edtBpState;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtOrgName;

  @NonNull
  public final EditText edtOtherBoard;

  @NonNull
  public final EditText edtOtherType;

  @NonNull
  public final TextInputEditText edtPrincipalContact;

  @NonNull
  public final TextInputEditText edtPrincipalName;

  @NonNull
  public final TextInputEditText edtRpContact;

  @NonNull
  public final TextInputEditText edtRpName;

  @NonNull
  public final TextInputEditText edtSalesContact;

  @NonNull
  public final TextInputEditText edtSalesRespName;

  @NonNull
  public final TextInputEditText edtSchoolAddress;

  @NonNull
  public final TextInputEditText edtSchoolCity;

  @NonNull
  public final TextInputEditText edtSchoolLocation;

  @NonNull
  public final TextInputEditText edtSchoolName;

  @NonNull
  public final TextInputEditText edtSchoolState;

  @NonNull
  public final TextInputEditText edtSpocContact;

  @NonNull
  public final TextInputEditText edtSpocName;

  @NonNull
  public final TextInputEditText edtTelNumber;

  @NonNull
  public final TextInputEditText edtToName;

  @NonNull
  public final ImageView imgDownType;

  @NonNull
  public final TextView poTitle;

  @NonNull
  public final RelativeLayout rlTypeSpn;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final Spinner spnSchoolType;

  @NonNull
  public final TextInputLayout txtBpCity;

  @NonNull
  public final TextInputLayout txtBpContact;

  @NonNull
  public final TextInputLayout txtBpEmail;

  @NonNull
  public final TextInputLayout txtBpName;

  @NonNull
  public final TextInputLayout txtBpState;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDateTitle;

  @NonNull
  public final TextInputLayout txtFrom;

  @NonNull
  public final TextInputLayout txtFromAddress;

  @NonNull
  public final TextInputLayout txtGst;

  /**
   * Unlike most txt-prefixed fields, which are TextInputLayout wrappers or TextView labels, this
   * one is the TextInputEditText itself.
   */
  @NonNull
  public final TextInputEditText txtGstNumber;

  @NonNull
  public final TextInputLayout txtOrgName;

  @NonNull
  public final TextInputLayout txtRpContact;

  @NonNull
  public final TextInputLayout txtRpName;

  @NonNull
  public final TextInputLayout txtSchoolCity;

  @NonNull
  public final TextView txtSchoolCurriculum;

  @NonNull
  public final TextInputLayout txtSchoolLocation;

  @NonNull
  public final TextInputLayout txtSchoolState;

  @NonNull
  public final TextView txtSchoolTypeTitle;

  @NonNull
  public final TextInputLayout txtTel;

  @NonNull
  public final TextInputLayout txtTo;

  /**
   * Holds the current variable for the subclass's binding logic; it stays null until setSchoolPo
   * assigns it.
   */
  @Bindable
  protected SchoolPODetails mSchoolPo;

  /**
   * Receives views in the same order as the fields are declared; a subclass must pass them in
   * exactly this order because several parameters share a type and a swap would compile but wire
   * the wrong view.
   */
  protected FragmentPoSchoolInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, CardView card1, CheckBox chkBusinessPart, CheckBox chkCbse, CheckBox chkIb,
      CheckBox chkIcse, CheckBox chkReferralPart, CheckBox chkSsc, ConstraintLayout clSchoolCurriculum,
      TextInputEditText edtBpCity, TextInputEditText edtBpContact, TextInputEditText edtBpEmail,
      TextInputEditText edtBpName, TextInputEditText edtBpState, TextInputEditText edtEmail,
      TextInputEditText edtOrgName, EditText edtOtherBoard, EditText edtOtherType,
      TextInputEditText edtPrincipalContact, TextInputEditText edtPrincipalName,
      TextInputEditText edtRpContact, TextInputEditText edtRpName, TextInputEditText edtSalesContact,
      TextInputEditText edtSalesRespName, TextInputEditText edtSchoolAddress,
      TextInputEditText edtSchoolCity, TextInputEditText edtSchoolLocation,
      TextInputEditText edtSchoolName, TextInputEditText edtSchoolState,
      TextInputEditText edtSpocContact, TextInputEditText edtSpocName,
      TextInputEditText edtTelNumber, TextInputEditText edtToName, ImageView imgDownType,
      TextView poTitle, RelativeLayout rlTypeSpn, ScrollView scrollRoot, Spinner spnSchoolType,
      TextInputLayout txtBpCity, TextInputLayout txtBpContact, TextInputLayout txtBpEmail,
      TextInputLayout txtBpName, TextInputLayout txtBpState, TextView txtDate, TextView txtDateTitle,
      TextInputLayout txtFrom, TextInputLayout txtFromAddress, TextInputLayout txtGst,
      TextInputEditText txtGstNumber, TextInputLayout txtOrgName, TextInputLayout txtRpContact,
      TextInputLayout txtRpName, TextInputLayout txtSchoolCity, TextView txtSchoolCurriculum,
      TextInputLayout txtSchoolLocation, TextInputLayout txtSchoolState, TextView txtSchoolTypeTitle,
      TextInputLayout txtTel, TextInputLayout txtTo) {
    // The superclass sizes its observed-field tracking from _localFieldCount, so this must run
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.card1 = card1;
    this.chkBusinessPart = chkBusinessPart;
    this.chkCbse = chkCbse;
    this.chkIb = chkIb;
    this.chkIcse = chkIcse;
    this.chkReferralPart = chkReferralPart;
    this.chkSsc = chkSsc;
    this.clSchoolCurriculum = clSchoolCurriculum;
    this.edtBpCity = edtBpCity;
    this.edtBpContact = edtBpContact;
    this.edtBpEmail = edtBpEmail;
    this.edtBpName = edtBpName;
    this.edtBpState = edtBpState;
    this.edtEmail = edtEmail;
    this.edtOrgName = edtOrgName;
    this.edtOtherBoard = edtOtherBoard;
    this.edtOtherType = edtOtherType;
    this.edtPrincipalContact = edtPrincipalContact;
    this.edtPrincipalName = edtPrincipalName;
    this.edtRpContact = edtRpContact;
    this.edtRpName = edtRpName;
    this.edtSalesContact = edtSalesContact;
    this.edtSalesRespName = edtSalesRespName;
    this.edtSchoolAddress = edtSchoolAddress;
    this.edtSchoolCity = edtSchoolCity;
    this.edtSchoolLocation = edtSchoolLocation;
    this.edtSchoolName = edtSchoolName;
    this.edtSchoolState = edtSchoolState;
    this.edtSpocContact = edtSpocContact;
    this.edtSpocName = edtSpocName;
    this.edtTelNumber = edtTelNumber;
    this.edtToName = edtToName;
    this.imgDownType = imgDownType;
    this.poTitle = poTitle;
    this.rlTypeSpn = rlTypeSpn;
    this.scrollRoot = scrollRoot;
    this.spnSchoolType = spnSchoolType;
    this.txtBpCity = txtBpCity;
    this.txtBpContact = txtBpContact;
    this.txtBpEmail = txtBpEmail;
    this.txtBpName = txtBpName;
    this.txtBpState = txtBpState;
    this.txtDate = txtDate;
    this.txtDateTitle = txtDateTitle;
    this.txtFrom = txtFrom;
    this.txtFromAddress = txtFromAddress;
    this.txtGst = txtGst;
    this.txtGstNumber = txtGstNumber;
    this.txtOrgName = txtOrgName;
    this.txtRpContact = txtRpContact;
    this.txtRpName = txtRpName;
    this.txtSchoolCity = txtSchoolCity;
    this.txtSchoolCurriculum = txtSchoolCurriculum;
    this.txtSchoolLocation = txtSchoolLocation;
    this.txtSchoolState = txtSchoolState;
    this.txtSchoolTypeTitle = txtSchoolTypeTitle;
    this.txtTel = txtTel;
    this.txtTo = txtTo;
  }

  /**
   * The subclass is responsible for storing the value into mSchoolPo and scheduling a rebind.
   */
  public abstract void setSchoolPo(@Nullable SchoolPODetails schoolPo);

  @Nullable
  public SchoolPODetails getSchoolPo() {
    // Returns whatever was last set, or null if setSchoolPo has not been called or was given null.
    return mSchoolPo;
  }

  @NonNull
  public static FragmentPoSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one; attachToRoot decides whether the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root used for layout parameters and, when attachToRoot is true, as
    // the parent.
    return ViewDataBinding.<FragmentPoSchoolInfoBinding>inflateInternal(inflater, R.layout.fragment_po_school_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attaching, matching the parentless overload that delegates
    // here.
    return ViewDataBinding.<FragmentPoSchoolInfoBinding>inflateInternal(inflater, R.layout.fragment_po_school_info, null, false, component);
  }

  public static FragmentPoSchoolInfoBinding bind(@NonNull View view) {
    // Attaches to a view that was already inflated from this layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoSchoolInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Supplies the layout id so the superclass can match the view to this binding type before the
    // result is cast.
    return (FragmentPoSchoolInfoBinding)bind(component, view, R.layout.fragment_po_school_info);
  }
}
