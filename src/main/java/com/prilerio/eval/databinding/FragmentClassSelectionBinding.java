/*
 * Wraps the class-selection layout, giving direct access to its RecyclerView and title TextView.
 * inflate creates the layout, attaches it only on request, and hands the root to bind; bind
 * resolves both views by id and builds the instance, or throws a NullPointerException naming the
 * first view it could not find.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class FragmentClassSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvClass;

  @NonNull
  public final TextView txtTitle;

  private FragmentClassSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvClass, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.rcvClass = rcvClass;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root itself; addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_class_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.rcv_class;
      RecyclerView rcvClass = rootView.findViewById(id);
      if (rcvClass == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentClassSelectionBinding((ConstraintLayout) rootView, rcvClass, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
