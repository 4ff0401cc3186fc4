/*
 * Binding for the leaderboard dialog: an included progress layout wrapped in its own binding, a
 * RecyclerView, three TextViews and a plain View. bind resolves prg_layout first and wraps it. It
 * then checks the remaining five IDs in declaration order and throws with the resource name of the
 * first one missing.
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

@SuppressWarnings("unused")
public final class DialogLeaderboardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, so the included layout's own children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ProgressbarLayoutBinding prgLayout;

  @NonNull
  public final RecyclerView rcvLeader;

  @NonNull
  public final TextView txtLeaderClass;

  @NonNull
  public final TextView txtLeaderTitle;

  @NonNull
  public final TextView txtNoRecord;

  /**
   * The field is typed as plain View, so any view class carrying view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private DialogLeaderboardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressbarLayoutBinding prgLayout, @NonNull RecyclerView rcvLeader,
      @NonNull TextView txtLeaderClass, @NonNull TextView txtLeaderTitle,
      @NonNull TextView txtNoRecord, @NonNull View viewLine) {
    this.rootView = rootView;
    this.prgLayout = prgLayout;
    this.rcvLeader = rcvLeader;
    this.txtLeaderClass = txtLeaderClass;
    this.txtLeaderTitle = txtLeaderTitle;
    this.txtNoRecord = txtNoRecord;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attaches nothing itself; the addView below
    // attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_leaderboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaderboardFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // prg_layout is the first lookup, and its nested bind runs before any other child is
      // checked, so a failure inside the included layout is reported ahead of a missing rcv_leader
      // or TextView.
      id = R.id.prg_layout;
      View prgLayout = rootView.findViewById(id);
      if (prgLayout == null) {
        break missingId;
      }
      ProgressbarLayoutBinding binding_prgLayout = ProgressbarLayoutBinding.bind(prgLayout);

      id = R.id.rcv_leader;
      RecyclerView rcvLeader = rootView.findViewById(id);
      if (rcvLeader == null) {
        break missingId;
      }

      id = R.id.txt_leader_class;
      TextView txtLeaderClass = rootView.findViewById(id);
      if (txtLeaderClass == null) {
        break missingId;
      }

      id = R.id.txt_leader_title;
      TextView txtLeaderTitle = rootView.findViewById(id);
      if (txtLeaderTitle == null) {
        break missingId;
      }

      // bind only looks this view up; it sets no text or visibility on any view.
      id = R.id.txt_no_record;
      TextView txtNoRecord = rootView.findViewById(id);
      if (txtNoRecord == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new DialogLeaderboardFragmentBinding((ConstraintLayout) rootView, binding_prgLayout,
          rcvLeader, txtLeaderClass, txtLeaderTitle, txtNoRecord, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
