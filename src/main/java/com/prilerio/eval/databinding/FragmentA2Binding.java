/*
 * Binds the fragment_a2 layout: a root ConstraintLayout holding a required Button and
 * RecyclerView. The inflate overloads build the tree and delegate to bind, which finds both
 * children in that order and throws naming the first absent id.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class FragmentA2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateTest;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Private, reached only from bind after both lookups succeed, so neither public field is ever
   * null.
   */
  private FragmentA2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnCreateTest,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.btnCreateTest = btnCreateTest;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentA2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentA2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself for bind. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentA2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_create_test;
      Button btnCreateTest = rootView.findViewById(id);
      if (btnCreateTest == null) {
        break missingId;
      }

      // Checked second, so when both views are missing only btn_create_test is reported.
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentA2Binding((ConstraintLayout) rootView, btnCreateTest, recycleView);
    }
    // Turns the failing numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
