/*
 * Binds tests_activity: a ConstraintLayout root with a FrameLayout container and two included
 * layouts. The included parts are exposed as their own bindings rather than plain views. The view
 * found for prg_layout goes through ProgressbarLayoutBinding.bind, and the one for toolbar goes
 * through ToolbarBinding.bind. Binding this screen therefore also checks the inner views of both
 * includes, and any failure there comes straight out of this bind.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class TestsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressbarLayoutBinding prgLayout;

  @NonNull
  public final FrameLayout testContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  private TestsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressbarLayoutBinding prgLayout, @NonNull FrameLayout testContainer,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.prgLayout = prgLayout;
    this.testContainer = testContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent's layout params and attaches only on request; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tests_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.prg_layout;
      // Found as a plain View, because the nested bind casts it to the type it expects.
      View prgLayout = rootView.findViewById(id);
      if (prgLayout == null) {
        break missingId;
      }
      // If prg_loading is missing inside the include, the nested bind throws its own exception
      // naming that ID, and test_container is never looked up.
      ProgressbarLayoutBinding binding_prgLayout = ProgressbarLayoutBinding.bind(prgLayout);

      id = R.id.test_container;
      FrameLayout testContainer = rootView.findViewById(id);
      if (testContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Hands the included view to ToolbarBinding.bind, which requires it to be an AppBarLayout
      // containing a Toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new TestsActivityBinding((ConstraintLayout) rootView, binding_prgLayout, testContainer,
          binding_toolbar);
    }
    // Reports only IDs searched in this method; failures inside the nested binds carry their own
    // messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
