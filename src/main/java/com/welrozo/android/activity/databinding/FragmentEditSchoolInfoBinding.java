/*
 * Holds typed references to the views of the school-info editing layout, plus a nullable
 * SchoolInfoModel variable that supplies their text. It also offers static inflate and bind
 * factories. The factories without a component argument fetch DataBindingUtil's default component
 * and forward to the overloads that take one. Those overloads call ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_edit_school_info and return the result typed as this class.
 * Subclasses implement setSchoolInfo, and getSchoolInfo returns the stored model. Every view field
 * is final and set once in the constructor, so it refers to the same view object for the binding's
 * whole life.
 */
package com.welrozo.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrozo.android.activity.R;
import com.welrozo.android.model.SchoolInfoModel;

/**
 * Declared abstract: it fixes the view fields and the schoolInfo variable, but the work of copying
 * model values into the views belongs to a subclass's setSchoolInfo and its binding pass.
 */
public abstract class FragmentEditSchoolInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgDownType;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout rlTeacherSpn;

  @NonNull
  public final Spinner spnSchoolType;

  @NonNull
  public final TextView txtChangeLogo;

  @NonNull
  public final TextInputEditText txtSchoolAddress;

  @NonNull
  public final TextInputLayout txtSchoolAddressTitle;

  /**
   * A plain EditText, unlike the TextInputEditText fields around it, so only EditText methods can
   * be called on it without a cast.
   */
  @NonNull
  public final EditText txtSchoolBoard;

  @NonNull
  public final TextInputLayout txtSchoolBoardTitle;

  @NonNull
  public final TextInputEditText txtSchoolCity;

  @NonNull
  public final TextInputLayout txtSchoolCityTitle;

  @NonNull
  public final TextInputEditText txtSchoolContact1;

  @NonNull
  public final TextInputLayout txtSchoolContact1Title;

  @NonNull
  public final TextInputEditText txtSchoolContact2;

  @NonNull
  public final TextInputLayout txtSchoolContact2Title;

  @NonNull
  public final TextInputEditText txtSchoolEmail;

  @NonNull
  public final TextInputLayout txtSchoolEmailTitle;

  @NonNull
  public final TextInputEditText txtSchoolFax;

  @NonNull
  public final TextInputLayout txtSchoolFaxTitle;

  /**
   * Typed as a TextView rather than an edit field, so callers cannot rely on EditText methods for
   * the inception date.
   */
  @NonNull
  public final TextView txtSchoolInceptionDate;

  @NonNull
  public final TextView txtSchoolInceptionTitle;

  @NonNull
  public final TextView txtSchoolLogo;

  @NonNull
  public final TextInputEditText txtSchoolName;

  @NonNull
  public final TextInputLayout txtSchoolNameTitle;

  @NonNull
  public final TextInputEditText txtSchoolPin;

  @NonNull
  public final TextInputLayout txtSchoolPinTitle;

  @NonNull
  public final TextInputEditText txtSchoolPromoter;

  @NonNull
  public final TextInputLayout txtSchoolPromoterTitle;

  /**
   * Has no companion TextInputLayout field named after it, unlike most of the TextInputEditText
   * fields here.
   */
  @NonNull
  public final TextInputEditText txtSchoolRegistration;

  @NonNull
  public final TextInputEditText txtSchoolState;

  @NonNull
  public final TextInputLayout txtSchoolStateTitle;

  @NonNull
  public final TextInputEditText txtSchoolStatus;

  @NonNull
  public final TextInputLayout txtSchoolStatusTitle;

  @NonNull
  public final TextInputLayout txtSchoolTitle;

  @NonNull
  public final TextView txtSchoolTypeTitle;

  @NonNull
  public final TextView txtSchoolValidityDate;

  @NonNull
  public final TextView txtSchoolValidityTitle;

  @Bindable
  protected SchoolInfoModel mSchoolInfo;

  /**
   * Each parameter is stored in the field of the same name. Many parameters share a type
   * (TextInputEditText, TextInputLayout, TextView), so a caller that swaps two of them still
   * compiles but wires the wrong view. _localFieldCount goes to the parent unchanged.
   */
  protected FragmentEditSchoolInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, ImageView imgDownType, ImageView imgLogo, RelativeLayout rlTeacherSpn,
      Spinner spnSchoolType, TextView txtChangeLogo, TextInputEditText txtSchoolAddress,
      TextInputLayout txtSchoolAddressTitle, EditText txtSchoolBoard,
      TextInputLayout txtSchoolBoardTitle, TextInputEditText txtSchoolCity,
      TextInputLayout txtSchoolCityTitle, TextInputEditText txtSchoolContact1,
      TextInputLayout txtSchoolContact1Title, TextInputEditText txtSchoolContact2,
      TextInputLayout txtSchoolContact2Title, TextInputEditText txtSchoolEmail,
      TextInputLayout txtSchoolEmailTitle, TextInputEditText txtSchoolFax,
      TextInputLayout txtSchoolFaxTitle, TextView txtSchoolInceptionDate,
      TextView txtSchoolInceptionTitle, TextView txtSchoolLogo, TextInputEditText txtSchoolName,
      TextInputLayout txtSchoolNameTitle, TextInputEditText txtSchoolPin,
      TextInputLayout txtSchoolPinTitle, TextInputEditText txtSchoolPromoter,
      TextInputLayout txtSchoolPromoterTitle, TextInputEditText txtSchoolRegistration,
      TextInputEditText txtSchoolState, TextInputLayout txtSchoolStateTitle,
      TextInputEditText txtSchoolStatus, TextInputLayout txtSchoolStatusTitle,
      TextInputLayout txtSchoolTitle, TextView txtSchoolTypeTitle, TextView txtSchoolValidityDate,
      TextView txtSchoolValidityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imgDownType = imgDownType;
    this.imgLogo = imgLogo;
    this.rlTeacherSpn = rlTeacherSpn;
    this.spnSchoolType = spnSchoolType;
    this.txtChangeLogo = txtChangeLogo;
    this.txtSchoolAddress = txtSchoolAddress;
    this.txtSchoolAddressTitle = txtSchoolAddressTitle;
    this.txtSchoolBoard = txtSchoolBoard;
    this.txtSchoolBoardTitle = txtSchoolBoardTitle;
    this.txtSchoolCity = txtSchoolCity;
    this.txtSchoolCityTitle = txtSchoolCityTitle;
    this.txtSchoolContact1 = txtSchoolContact1;
    this.txtSchoolContact1Title = txtSchoolContact1Title;
    this.txtSchoolContact2 = txtSchoolContact2;
    this.txtSchoolContact2Title = txtSchoolContact2Title;
    this.txtSchoolEmail = txtSchoolEmail;
    this.txtSchoolEmailTitle = txtSchoolEmailTitle;
    this.txtSchoolFax = txtSchoolFax;
    this.txtSchoolFaxTitle = txtSchoolFaxTitle;
    this.txtSchoolInceptionDate = txtSchoolInceptionDate;
    this.txtSchoolInceptionTitle = txtSchoolInceptionTitle;
    this.txtSchoolLogo = txtSchoolLogo;
    this.txtSchoolName = txtSchoolName;
    this.txtSchoolNameTitle = txtSchoolNameTitle;
    this.txtSchoolPin = txtSchoolPin;
    this.txtSchoolPinTitle = txtSchoolPinTitle;
    this.txtSchoolPromoter = txtSchoolPromoter;
    this.txtSchoolPromoterTitle = txtSchoolPromoterTitle;
    this.txtSchoolRegistration = txtSchoolRegistration;
    this.txtSchoolState = txtSchoolState;
    this.txtSchoolStateTitle = txtSchoolStateTitle;
    this.txtSchoolStatus = txtSchoolStatus;
    this.txtSchoolStatusTitle = txtSchoolStatusTitle;
    this.txtSchoolTitle = txtSchoolTitle;
    this.txtSchoolTypeTitle = txtSchoolTypeTitle;
    this.txtSchoolValidityDate = txtSchoolValidityDate;
    this.txtSchoolValidityTitle = txtSchoolValidityTitle;
  }

  /**
   * Accepts null. A subclass stores the value in mSchoolInfo so that getSchoolInfo can return it.
   */
  public abstract void setSchoolInfo(@Nullable SchoolInfoModel schoolInfo);

  /**
   * Returns whatever was last stored, or null if no model has been set.
   */
  @Nullable
  public SchoolInfoModel getSchoolInfo() {
    return mSchoolInfo;
  }

  /**
   * Uses the default component. With attachToRoot true the new layout is added to root; otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentEditSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_edit_school_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEditSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id makes the result the binding for fragment_edit_school_info, returned
    // typed as this class.
    return ViewDataBinding.<FragmentEditSchoolInfoBinding>inflateInternal(inflater, R.layout.fragment_edit_school_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument overload below.
   */
  @NonNull
  public static FragmentEditSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_edit_school_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEditSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned binding's root view has not yet been
    // added to any parent.
    return ViewDataBinding.<FragmentEditSchoolInfoBinding>inflateInternal(inflater, R.layout.fragment_edit_school_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_edit_school_info layout, because the layout
   * id passed along is fixed.
   */
  public static FragmentEditSchoolInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentEditSchoolInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for that layout id.
    return (FragmentEditSchoolInfoBinding)bind(component, view, R.layout.fragment_edit_school_info);
  }
}
