/*
 * Gives typed access to the dialog_test_over layout: its root ConstraintLayout and four required
 * child views. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * child by id in a fixed order, then either builds the binding or throws with the first id it
 * could not find.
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

public final class DialogTestOverBinding implements ViewBinding {
  /**
   * The top view of the bound tree, stored exactly as given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleSub;

  /**
   * Private, so an instance exists only after bind has found every child, which keeps all public
   * fields non-null.
   */
  private DialogTestOverBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout linearLayout2, @NonNull TextView txtTitle,
      @NonNull TextView txtTitleSub) {
    this.rootView = rootView;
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
  public static DialogTestOverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which
    // bind needs. The parent is still used for layout params. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_test_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestOverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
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

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new DialogTestOverBinding((ConstraintLayout) rootView, btnSubmit, linearLayout2,
          txtTitle, txtTitleSub);
    }
    // Example: btn_submit and linearLayout2 are found but txt_title is not, so id still holds
    // R.id.txt_title here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
