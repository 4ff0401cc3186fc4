/*
 * Binding for the test creation fragment layout, exposing a WebView, a message TextView, and the
 * root a second time as creattest. bind casts the root, looks up the two children, and throws with
 * the resource name of the first one missing.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

@SuppressWarnings("unused")
public final class CreatTestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same reference as rootView, because bind assigns it by casting the root rather
   * than looking it up.
   */
  @NonNull
  public final ConstraintLayout creattest;

  @NonNull
  public final WebView htmlview;

  @NonNull
  public final TextView message;

  private CreatTestFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creattest, @NonNull WebView htmlview, @NonNull TextView message) {
    this.rootView = rootView;
    this.creattest = creattest;
    this.htmlview = htmlview;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent.addView runs only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.creat_test_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatTestFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID check, so a root that is not a ConstraintLayout fails with
      // ClassCastException first. id is still unassigned here, which compiles because every break
      // comes after id is set.
      ConstraintLayout creattest = (ConstraintLayout) rootView;

      id = R.id.htmlview;
      WebView htmlview = rootView.findViewById(id);
      if (htmlview == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // creattest and rootView are passed as the same object.
      return new CreatTestFragmentBinding((ConstraintLayout) rootView, creattest, htmlview, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
