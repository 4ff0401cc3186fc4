/*
 * Binding for the creation activity: a FrameLayout container plus included progress bar and
 * toolbar layouts, each wrapped in its own binding class. bind resolves container, prg_layout and
 * toolbar in that order. Each included view goes to its nested bind as soon as it is found, and
 * bind throws naming the first missing ID.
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

@SuppressWarnings("unused")
public final class CreationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressbarLayoutBinding prgLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  private CreationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressbarLayoutBinding prgLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.prgLayout = prgLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and is added to parent only when requested;
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.creation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreationActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View, because typing its children is left to the
      // nested binding's bind.
      id = R.id.prg_layout;
      View prgLayout = rootView.findViewById(id);
      if (prgLayout == null) {
        break missingId;
      }
      // An exception from the nested bind propagates unchanged, so the toolbar lookup never runs
      // in that case.
      ProgressbarLayoutBinding binding_prgLayout = ProgressbarLayoutBinding.bind(prgLayout);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new CreationActivityBinding((ConstraintLayout) rootView, container,
          binding_prgLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
