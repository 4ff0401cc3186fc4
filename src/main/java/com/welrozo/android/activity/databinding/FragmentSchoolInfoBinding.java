/*
 * Holds the views of the fragment_school_info layout together with one SchoolInfoModel variable.
 * The static inflate and bind methods create instances through the data binding library, which
 * builds a concrete subclass, passes every view to this constructor and implements setSchoolInfo.
 * The view fields are final and set once, so they stay the same for the life of a binding.
 * mSchoolInfo is the only mutable state kept here; it is written by the subclass's setter and read
 * back through getSchoolInfo.
 */
package com.welrozo.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrozo.android.activity.R;
import com.welrozo.android.model.SchoolInfoModel;

public abstract class FragmentSchoolInfoBinding extends ViewDataBinding {
  /**
   * Buttons, the floating action button, the logo image and the llPoButtons container are exposed
   * for the fragment to attach listeners or change visibility; TextViews ending in Title are the
   * labels beside the value views.
   */
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnPo;

  @NonNull
  public final Button btnPoPaymnet;

  @NonNull
  public final Button btnPoRenew;

  @NonNull
  public final FloatingActionButton fabEditSchoolInfo;

  @NonNull
  public final ImageView imgSchoolLogo;

  @NonNull
  public final LinearLayout llPoButtons;

  @NonNull
  public final TextView txtSchoolAddress;

  @NonNull
  public final TextView txtSchoolAddressTitle;

  @NonNull
  public final TextView txtSchoolBoard;

  @NonNull
  public final TextView txtSchoolBoardTitle;

  @NonNull
  public final TextView txtSchoolCity;

  @NonNull
  public final TextView txtSchoolCityTitle;

  @NonNull
  public final TextView txtSchoolContact1;

  @NonNull
  public final TextView txtSchoolContact1Title;

  @NonNull
  public final TextView txtSchoolContact2;

  @NonNull
  public final TextView txtSchoolContact2Title;

  @NonNull
  public final TextView txtSchoolEmail;

  @NonNull
  public final TextView txtSchoolEmailTitle;

  @NonNull
  public final TextView txtSchoolFax;

  @NonNull
  public final TextView txtSchoolFaxTitle;

  @NonNull
  public final TextView txtSchoolInception;

  @NonNull
  public final TextView txtSchoolInceptionTitle;

  @NonNull
  public final TextView txtSchoolName;

  @NonNull
  public final TextView txtSchoolNameTitle;

  @NonNull
  public final TextView txtSchoolPin;

  @NonNull
  public final TextView txtSchoolPinTitle;

  @NonNull
  public final TextView txtSchoolPromoter;

  @NonNull
  public final TextView txtSchoolPromoterTitle;

  @NonNull
  public final TextView txtSchoolRegistration;

  @NonNull
  public final TextView txtSchoolState;

  @NonNull
  public final TextView txtSchoolStateTitle;

  @NonNull
  public final TextView txtSchoolStatus;

  @NonNull
  public final TextView txtSchoolStatusTitle;

  @NonNull
  public final TextView txtSchoolTitle;

  @NonNull
  public final TextView txtSchoolType;

  @NonNull
  public final TextView txtSchoolTypeTitle;

  @NonNull
  public final TextView txtSchoolValidity;

  @NonNull
  public final TextView txtSchoolValidityTitle;

  @Bindable
  protected SchoolInfoModel mSchoolInfo;

  /**
   * Arguments must arrive in exactly this order, because each is assigned to the field of the same
   * name; _localFieldCount is the number of observable objects the subclass tracks.
   */
  protected FragmentSchoolInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEdit, Button btnPo, Button btnPoPaymnet, Button btnPoRenew,
      FloatingActionButton fabEditSchoolInfo, ImageView imgSchoolLogo, LinearLayout llPoButtons,
      TextView txtSchoolAddress, TextView txtSchoolAddressTitle, TextView txtSchoolBoard,
      TextView txtSchoolBoardTitle, TextView txtSchoolCity, TextView txtSchoolCityTitle,
      TextView txtSchoolContact1, TextView txtSchoolContact1Title, TextView txtSchoolContact2,
      TextView txtSchoolContact2Title, TextView txtSchoolEmail, TextView txtSchoolEmailTitle,
      TextView txtSchoolFax, TextView txtSchoolFaxTitle, TextView txtSchoolInception,
      TextView txtSchoolInceptionTitle, TextView txtSchoolName, TextView txtSchoolNameTitle,
      TextView txtSchoolPin, TextView txtSchoolPinTitle, TextView txtSchoolPromoter,
      TextView txtSchoolPromoterTitle, TextView txtSchoolRegistration, TextView txtSchoolState,
      TextView txtSchoolStateTitle, TextView txtSchoolStatus, TextView txtSchoolStatusTitle,
      TextView txtSchoolTitle, TextView txtSchoolType, TextView txtSchoolTypeTitle,
      TextView txtSchoolValidity, TextView txtSchoolValidityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnPo = btnPo;
    this.btnPoPaymnet = btnPoPaymnet;
    this.btnPoRenew = btnPoRenew;
    this.fabEditSchoolInfo = fabEditSchoolInfo;
    this.imgSchoolLogo = imgSchoolLogo;
    this.llPoButtons = llPoButtons;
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
    this.txtSchoolInception = txtSchoolInception;
    this.txtSchoolInceptionTitle = txtSchoolInceptionTitle;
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
    this.txtSchoolType = txtSchoolType;
    this.txtSchoolTypeTitle = txtSchoolTypeTitle;
    this.txtSchoolValidity = txtSchoolValidity;
    this.txtSchoolValidityTitle = txtSchoolValidityTitle;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mSchoolInfo and schedules a
   * rebind.
   */
  public abstract void setSchoolInfo(@Nullable SchoolInfoModel schoolInfo);

  @Nullable
  public SchoolInfoModel getSchoolInfo() {
    return mSchoolInfo;
  }

  @NonNull
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. When attachToRoot is false, root only
    // supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_school_info and returns the binding built for its root view; component is
    // passed through to the bindings that need it.
    return ViewDataBinding.<FragmentSchoolInfoBinding>inflateInternal(inflater, R.layout.fragment_school_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the inflated view stays detached.
    return ViewDataBinding.<FragmentSchoolInfoBinding>inflateInternal(inflater, R.layout.fragment_school_info, null, false, component);
  }

  @NonNull
  public static FragmentSchoolInfoBinding bind(@NonNull View view) {
    // Wraps an already-inflated view instead of inflating a new one, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the fragment_school_info layout id, so the view should be the
    // root of that layout for the cast to this type to hold.
    return (FragmentSchoolInfoBinding)bind(component, view, R.layout.fragment_school_info);
  }
}
