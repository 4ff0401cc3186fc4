/*
 * Declares the data-binding form of the create-test layout: an abstract ViewDataBinding holding
 * final references to the form's views and a bindable RtTest value, with view lookup and the
 * setter left to a concrete subclass. Callers get an instance through inflate or bind, which hand
 * the layout id and a binding component to ViewDataBinding and cast the result to this type. The
 * non-deprecated overloads pass DataBindingUtil.getDefaultComponent(), while the deprecated ones
 * let a caller supply the component. getRtTest returns mRtTest, which this class never assigns
 * itself, so it stays null until a subclass writes it.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prilerio.eval.R;
import com.prilerio.eval.data.RtTest;

/**
 * Unlike the ViewBinding classes beside it, it does no findViewById checks itself: views arrive as
 * constructor arguments, and nothing here checks them for null at runtime.
 */
public abstract class FragmentCreateTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final TextView edtFromDate;

  @NonNull
  public final TextInputEditText edtNoofq;

  @NonNull
  public final TextView edtToDate;

  @NonNull
  public final TextInputEditText etxtDuration;

  @NonNull
  public final TextInputEditText etxtNegativeMarking;

  @NonNull
  public final TextInputEditText etxtPublication;

  @NonNull
  public final TextInputEditText etxtQmarktype;

  @NonNull
  public final TextInputEditText etxtTestname;

  @NonNull
  public final TextInputEditText etxtTopic;

  @NonNull
  public final TextInputEditText etxtTotalMarks;

  @NonNull
  public final LinearLayout llTestHeader;

  @NonNull
  public final ScrollView scrollViewStep1;

  @NonNull
  public final ScrollView scrollViewStep2;

  @NonNull
  public final AppCompatSpinner spnBoard;

  @NonNull
  public final AppCompatSpinner spnClass;

  @NonNull
  public final AppCompatSpinner spnSubject;

  @NonNull
  public final Button textPageCount;

  @NonNull
  public final TextInputLayout titleDuration;

  @NonNull
  public final TextInputLayout titleNegativeMarking;

  @NonNull
  public final TextInputLayout titleNoofq;

  @NonNull
  public final TextInputLayout titlePublication;

  @NonNull
  public final TextInputLayout titleQmarktype;

  @NonNull
  public final TextInputLayout titleTestname;

  @NonNull
  public final TextInputLayout titleTopic;

  @NonNull
  public final TextInputLayout titleTotalmarks;

  @NonNull
  public final TextView txtSelectedClass;

  @NonNull
  public final TextView txtSelectedSubject;

  @NonNull
  public final TextView txtSelectedTopic;

  @Bindable
  protected RtTest mRtTest;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it for the number of observable
   * local fields it tracks; every view argument is stored once in a final field.
   */
  protected FragmentCreateTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, Button btnPrevious, TextView edtFromDate, TextInputEditText edtNoofq,
      TextView edtToDate, TextInputEditText etxtDuration, TextInputEditText etxtNegativeMarking,
      TextInputEditText etxtPublication, TextInputEditText etxtQmarktype,
      TextInputEditText etxtTestname, TextInputEditText etxtTopic,
      TextInputEditText etxtTotalMarks, LinearLayout llTestHeader, ScrollView scrollViewStep1,
      ScrollView scrollViewStep2, AppCompatSpinner spnBoard, AppCompatSpinner spnClass,
      AppCompatSpinner spnSubject, Button textPageCount, TextInputLayout titleDuration,
      TextInputLayout titleNegativeMarking, TextInputLayout titleNoofq,
      TextInputLayout titlePublication, TextInputLayout titleQmarktype,
      TextInputLayout titleTestname, TextInputLayout titleTopic, TextInputLayout titleTotalmarks,
      TextView txtSelectedClass, TextView txtSelectedSubject, TextView txtSelectedTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.edtFromDate = edtFromDate;
    this.edtNoofq = edtNoofq;
    this.edtToDate = edtToDate;
    this.etxtDuration = etxtDuration;
    this.etxtNegativeMarking = etxtNegativeMarking;
    this.etxtPublication = etxtPublication;
    this.etxtQmarktype = etxtQmarktype;
    this.etxtTestname = etxtTestname;
    this.etxtTopic = etxtTopic;
    this.etxtTotalMarks = etxtTotalMarks;
    this.llTestHeader = llTestHeader;
    this.scrollViewStep1 = scrollViewStep1;
    this.scrollViewStep2 = scrollViewStep2;
    this.spnBoard = spnBoard;
    this.spnClass = spnClass;
    this.spnSubject = spnSubject;
    this.textPageCount = textPageCount;
    this.titleDuration = titleDuration;
    this.titleNegativeMarking = titleNegativeMarking;
    this.titleNoofq = titleNoofq;
    this.titlePublication = titlePublication;
    this.titleQmarktype = titleQmarktype;
    this.titleTestname = titleTestname;
    this.titleTopic = titleTopic;
    this.titleTotalmarks = titleTotalmarks;
    this.txtSelectedClass = txtSelectedClass;
    this.txtSelectedSubject = txtSelectedSubject;
    this.txtSelectedTopic = txtSelectedTopic;
  }

  public abstract void setRtTest(@Nullable RtTest rtTest);

  @Nullable
  public RtTest getRtTest() {
    // Reads the field directly with no side effects, so it reflects only what was last assigned.
    return mRtTest;
  }

  @NonNull
  public static FragmentCreateTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_create_test into root with attachToRoot as given and
    // returns the binding typed by the explicit type argument; component is passed through and may
    // be null.
    return ViewDataBinding.<FragmentCreateTestBinding>inflateInternal(inflater, R.layout.fragment_create_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the returned binding's
    // root is detached.
    return ViewDataBinding.<FragmentCreateTestBinding>inflateInternal(inflater, R.layout.fragment_create_test, null, false, component);
  }

  @NonNull
  public static FragmentCreateTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout id, which resolves the binding for
    // fragment_create_test through the data-binding library using the given component; the cast
    // relies on that call producing this class's subclass.
    return (FragmentCreateTestBinding)bind(component, view, R.layout.fragment_create_test);
  }
}
