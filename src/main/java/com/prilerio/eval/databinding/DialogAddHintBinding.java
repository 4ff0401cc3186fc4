/*
 * Binding for the add-hint dialog: a title TextView, a hint EditText, submit and cancel buttons,
 * and a LinearLayout. bind checks each child in order and either returns all the references or
 * throws naming the first missing ID. inflate is the entry point when no view exists yet and bind
 * when one does.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

@SuppressWarnings("unused")
public final class DialogAddHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtHint;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor stores the references unchanged, and the fields are final, so each binding
   * stays tied to one view tree.
   */
  private DialogAddHintBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText edtHint, @NonNull LinearLayout linearLayout2,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.edtHint = edtHint;
    this.linearLayout2 = linearLayout2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and attached below only on request; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_add_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddHintBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_cancel, btn_submit, edt_hint, linearLayout2, txt_title. A layout that is
    // missing both edt_hint and txt_title reports only edt_hint, because the search stops at the
    // first null.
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

      id = R.id.edt_hint;
      EditText edtHint = rootView.findViewById(id);
      if (edtHint == null) {
        break missingId;
      }

      // This resource ID is spelled in camelCase, unlike the snake_case IDs around it, and the
      // field keeps that spelling.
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

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new DialogAddHintBinding((ConstraintLayout) rootView, btnCancel, btnSubmit, edtHint,
          linearLayout2, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
