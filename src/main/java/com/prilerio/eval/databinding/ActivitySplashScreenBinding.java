/*
 * Wraps the inflated splash screen layout so callers get its root and logo image as typed fields
 * instead of repeated lookups. inflate builds the view tree and passes it to bind, which finds the
 * logo and returns the binding, or throws an exception naming the missing ID.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

/**
 * Instances come only from bind, because the constructor is private, and the fields are final, so
 * a binding never points at a different view tree.
 */
@SuppressWarnings("unused")
public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoId;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logoId) {
    this.rootView = rootView;
    this.logoId = logoId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from parent without attaching the view,
    // and the addView below does the attaching; parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the one error path below, and id keeps the
    // last ID tried, so a layout without logo_id throws "Missing required view with ID: " followed
    // by that ID's resource name.
    missingId: {
      id = R.id.logo_id;
      ImageView logoId = rootView.findViewById(id);
      if (logoId == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, logoId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
