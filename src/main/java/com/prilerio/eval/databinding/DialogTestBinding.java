/*
 * Binding for the dialog_test layout: title and subtitle TextViews, submit and cancel buttons, and
 * a LinearLayout. It uses the same btn_cancel, btn_submit, linearLayout2 and txt_title IDs as the
 * add-hint dialog binding, but has txt_title_sub and no edt_hint. bind checks each ID in order and
 * throws with the first missing name.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

@SuppressWarnings("unused")
public final class DialogTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleSub;

  /**
   * The constructor stores the references as given, and the fields are final, so each binding
   * stays tied to one view tree.
   */
  private DialogTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull LinearLayout linearLayout2, @NonNull TextView txtTitle,
      @NonNull TextView txtTitleSub) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.linearLayout2 = linearLayout2;
    this.txtTitle = txtTitle;
    this.txtTitleSub = txtTitleSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when requested; attachToParent with
    // a null parent throws.
    View root = inflater.inflate(R.layout.dialog_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_cancel, btn_submit, linearLayout2, txt_title, txt_title_sub. A layout with
    // only txt_title_sub missing gets through four lookups and then throws naming that ID.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_sub;
      TextView txtTitleSub = rootView.findViewById(id);
      if (txtTitleSub == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new DialogTestBinding((ConstraintLayout) rootView, btnCancel, btnSubmit, linearLayout2,
          txtTitle, txtTitleSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
