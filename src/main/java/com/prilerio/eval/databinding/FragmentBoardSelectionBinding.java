/*
 * Wraps the board-selection layout, exposing its RecyclerView and title TextView as final fields
 * beside the root. inflate creates the layout, optionally adds it to a parent, and passes the root
 * to bind. bind looks up both views by id, builds the instance only when both exist, and otherwise
 * throws a NullPointerException carrying the resource name of the view it could not find.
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

public final class FragmentBoardSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleViewSelection;

  @NonNull
  public final TextView txtSelectionTitle;

  private FragmentBoardSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleViewSelection, @NonNull TextView txtSelectionTitle) {
    this.rootView = rootView;
    this.recycleViewSelection = recycleViewSelection;
    this.txtSelectionTitle = txtSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; the parent still
    // supplies layout parameters, and attaching happens in addView below, which fails if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_board_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups happen in this order, so if both views are absent the message names
      // recycle_view_selection, the id still held when the first break runs.
      id = R.id.recycle_view_selection;
      RecyclerView recycleViewSelection = rootView.findViewById(id);
      if (recycleViewSelection == null) {
        break missingId;
      }

      id = R.id.txt_selection_title;
      TextView txtSelectionTitle = rootView.findViewById(id);
      if (txtSelectionTitle == null) {
        break missingId;
      }

      return new FragmentBoardSelectionBinding((ConstraintLayout) rootView, recycleViewSelection,
          txtSelectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
