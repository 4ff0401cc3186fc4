/*
 * Gives typed access to the views of the fragment_test_subject layout. The inflate overloads
 * create the tree and delegate to bind, which looks up each required child by id and builds the
 * object only once all of them are found. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class FragmentTestSubjectBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as RelativeLayout, the type bind casts the inflated root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgHalfCircular;

  @NonNull
  public final RecyclerView recycleSubject;

  @NonNull
  public final TextView txtClass;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtPraticeScreen;

  @NonNull
  public final TextView txtSelectSubject;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private FragmentTestSubjectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgHalfCircular, @NonNull RecyclerView recycleSubject,
      @NonNull TextView txtClass, @NonNull TextView txtNoRecord, @NonNull TextView txtPraticeScreen,
      @NonNull TextView txtSelectSubject) {
    this.rootView = rootView;
    this.imgHalfCircular = imgHalfCircular;
    this.recycleSubject = recycleSubject;
    this.txtClass = txtClass;
    this.txtNoRecord = txtNoRecord;
    this.txtPraticeScreen = txtPraticeScreen;
    this.txtSelectSubject = txtSelectSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes layout params; the root is attached by the explicit addView
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_test_subject, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after the block; reaching the return means all six
    // children exist. The order of the checks decides which id the message names when several are
    // missing.
    missingId: {
      id = R.id.img_half_circular;
      ImageView imgHalfCircular = rootView.findViewById(id);
      if (imgHalfCircular == null) {
        break missingId;
      }

      id = R.id.recycle_subject;
      RecyclerView recycleSubject = rootView.findViewById(id);
      if (recycleSubject == null) {
        break missingId;
      }

      id = R.id.txt_class;
      TextView txtClass = rootView.findViewById(id);
      if (txtClass == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = rootView.findViewById(id);
      if (txtNoRecord == null) {
        break missingId;
      }

      // The id is looked up exactly as spelled in the layout; the name must match it exactly for
      // this lookup to succeed.
      id = R.id.txt_pratice_screen;
      TextView txtPraticeScreen = rootView.findViewById(id);
      if (txtPraticeScreen == null) {
        break missingId;
      }

      id = R.id.txt_select_subject;
      TextView txtSelectSubject = rootView.findViewById(id);
      if (txtSelectSubject == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTestSubjectBinding((RelativeLayout) rootView, imgHalfCircular,
          recycleSubject, txtClass, txtNoRecord, txtPraticeScreen, txtSelectSubject);
    }
    // id still holds the id of the failed lookup, so the resource name reported is that of the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
