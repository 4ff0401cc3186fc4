/*
 * Binds tests_fragment: a ConstraintLayout root, also exposed as tests, plus a TextView found by
 * the ID message. inflate builds the tree and passes it to bind, which looks up message and then
 * reuses the root for the second field.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class TestsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Same object as rootView; bind fills it with the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout tests;

  private TestsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull ConstraintLayout tests) {
    this.rootView = rootView;
    this.message = message;
    this.tests = tests;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached here; attaching on request
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tests_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The root is cast after the message lookup. If message is missing, the missing-view error
      // is raised before a wrong root type could fail here.
      ConstraintLayout tests = (ConstraintLayout) rootView;

      return new TestsFragmentBinding((ConstraintLayout) rootView, message, tests);
    }
    // Only message is looked up by ID, so this always names message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
