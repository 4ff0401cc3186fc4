/*
 * Gives typed access to the views of the item_subject layout, whose root is a LinearLayout that
 * contains a CardView found by id. The inflate overloads build the view tree and hand its root to
 * bind. bind checks six children in a fixed order and wraps them into the binding only if all of
 * them are present. If any is missing it throws, naming the first one it could not find.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class ItemSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root-aliasing fields in other bindings, this one is a descendant looked up by
   * card_view, so it is a separate object from getRoot().
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtPractice;

  @NonNull
  public final TextView txtRevise;

  @NonNull
  public final TextView txtSubjectName;

  @NonNull
  public final TextView txtSubjectTest;

  /**
   * Private, so every instance has passed bind's non-null checks.
   */
  private ItemSubjectBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView txtCount, @NonNull TextView txtPractice, @NonNull TextView txtRevise,
      @NonNull TextView txtSubjectName, @NonNull TextView txtSubjectTest) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.txtCount = txtCount;
    this.txtPractice = txtPractice;
    this.txtRevise = txtRevise;
    this.txtSubjectName = txtSubjectName;
    this.txtSubjectTest = txtSubjectTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens in the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to the view that was not found; the return inside
    // the block is reached only when all six views exist. If txt_count and txt_revise were both
    // missing, txt_count would be named because it is checked first.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = rootView.findViewById(id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_practice;
      TextView txtPractice = rootView.findViewById(id);
      if (txtPractice == null) {
        break missingId;
      }

      id = R.id.txt_revise;
      TextView txtRevise = rootView.findViewById(id);
      if (txtRevise == null) {
        break missingId;
      }

      // findViewById searches all descendants, so these views may sit inside cardView or elsewhere
      // under the root.
      id = R.id.txt_subject_name;
      TextView txtSubjectName = rootView.findViewById(id);
      if (txtSubjectName == null) {
        break missingId;
      }

      id = R.id.txt_subject_test;
      TextView txtSubjectTest = rootView.findViewById(id);
      if (txtSubjectTest == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; a different root type
      // throws ClassCastException instead of the missing-view exception.
      return new ItemSubjectBinding((LinearLayout) rootView, cardView, txtCount, txtPractice,
          txtRevise, txtSubjectName, txtSubjectTest);
    }
    // Gives the failed id's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
