/*
 * Binds the teacher test screen: a pager, a tab layout and two included layouts, a progress bar
 * layout and a toolbar, each wrapped in its own binding class. inflate builds the tree and hands
 * it to bind. bind resolves the children in a fixed order and passes each included view to its
 * nested class's bind. If an ID cannot be found, it throws with the name of the first one missing.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prilerio.eval.R;

@SuppressWarnings("unused")
public final class ActivityTeacherTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pager;

  /**
   * This is a nested binding rather than a raw view, so callers reach the included layout's
   * children through it.
   */
  @NonNull
  public final ProgressbarLayoutBinding prgLayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityTeacherTestBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager pager,
      @NonNull ProgressbarLayoutBinding prgLayout, @NonNull TabLayout tablayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.prgLayout = prgLayout;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when asked; attaching needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_teacher_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherTestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pager, prg_layout, tablayout, toolbar; the first null ends the sequence, and id
    // then holds that view's ID for the message.
    missingId: {
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.prg_layout;
      View prgLayout = rootView.findViewById(id);
      if (prgLayout == null) {
        break missingId;
      }
      // The nested bind runs before tablayout is checked, so an exception thrown inside it
      // surfaces ahead of a missing tablayout or toolbar.
      ProgressbarLayoutBinding binding_prgLayout = ProgressbarLayoutBinding.bind(prgLayout);

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityTeacherTestBinding((ConstraintLayout) rootView, pager, binding_prgLayout,
          tablayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
