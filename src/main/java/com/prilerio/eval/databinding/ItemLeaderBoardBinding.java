/*
 * Gives typed access to the views of the item_leader_board layout. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up four TextViews and one plain View by id and
 * keeps the checks in a fixed order. The first missing id stops the lookup and becomes the message
 * of the thrown exception.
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

public final class ItemLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtLeaderClass;

  @NonNull
  public final TextView txtLeaderName;

  @NonNull
  public final TextView txtLeaderScore;

  @NonNull
  public final TextView txtRankIndex;

  /**
   * Typed as plain View, so bind needs nothing more specific than a non-null view under this id.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; only bind calls it, after checking that every argument is non-null.
   */
  private ItemLeaderBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtLeaderClass, @NonNull TextView txtLeaderName,
      @NonNull TextView txtLeaderScore, @NonNull TextView txtRankIndex, @NonNull View viewLine) {
    this.rootView = rootView;
    this.txtLeaderClass = txtLeaderClass;
    this.txtLeaderName = txtLeaderName;
    this.txtLeaderScore = txtLeaderScore;
    this.txtRankIndex = txtRankIndex;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderBoardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break reaches the throw with the id of the first view
    // not found. For example, if txt_leader_name and view_line were both missing, the message
    // would name txt_leader_name.
    missingId: {
      id = R.id.txt_leader_class;
      TextView txtLeaderClass = rootView.findViewById(id);
      if (txtLeaderClass == null) {
        break missingId;
      }

      id = R.id.txt_leader_name;
      TextView txtLeaderName = rootView.findViewById(id);
      if (txtLeaderName == null) {
        break missingId;
      }

      id = R.id.txt_leader_score;
      TextView txtLeaderScore = rootView.findViewById(id);
      if (txtLeaderScore == null) {
        break missingId;
      }

      id = R.id.txt_rank_index;
      TextView txtRankIndex = rootView.findViewById(id);
      if (txtRankIndex == null) {
        break missingId;
      }

      // findViewById is generic, so assigning it to View accepts any widget type under this id.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ItemLeaderBoardBinding((ConstraintLayout) rootView, txtLeaderClass, txtLeaderName,
          txtLeaderScore, txtRankIndex, viewLine);
    }
    // Builds the readable resource name for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
