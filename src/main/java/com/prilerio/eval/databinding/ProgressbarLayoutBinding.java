/*
 * Binds progressbar_layout: a LinearLayout root holding one ProgressBar found by the ID
 * prg_loading. inflate builds the tree and delegates to bind. TestsActivityBinding also calls bind
 * directly on an included view, so that view must meet the same requirements.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class ProgressbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar prgLoading;

  private ProgressbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar prgLoading) {
    this.rootView = rootView;
    this.prgLoading = prgLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent's layout params but no attach; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.progressbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // There is only one lookup, so a failure always reports prg_loading.
    missingId: {
      id = R.id.prg_loading;
      ProgressBar prgLoading = rootView.findViewById(id);
      if (prgLoading == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that contains the progress bar
      // but is not a LinearLayout fails with ClassCastException, not the missing-view message.
      return new ProgressbarLayoutBinding((LinearLayout) rootView, prgLoading);
    }
    // Builds a message ending in id/prg_loading from the ID held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
