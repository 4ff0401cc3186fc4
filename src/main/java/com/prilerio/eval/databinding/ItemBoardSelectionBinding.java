/*
 * Gives typed access to the views of the item_board_selection layout, whose root is a CardView.
 * The inflate overloads create the tree and delegate to bind. bind finds the image and name views
 * by id and uses the root itself as rootSelection. It throws if either looked-up view is absent.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class ItemBoardSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgBoard;

  /**
   * The same object as the private root, reached through a public field instead of getRoot.
   */
  @NonNull
  public final CardView rootSelection;

  @NonNull
  public final TextView txtName;

  private ItemBoardSelectionBinding(@NonNull CardView rootView, @NonNull ImageView imgBoard,
      @NonNull CardView rootSelection, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgBoard = imgBoard;
    this.rootSelection = rootSelection;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens through addView below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_board_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, carrying the id of the view that failed.
    missingId: {
      id = R.id.img_board;
      ImageView imgBoard = rootView.findViewById(id);
      if (imgBoard == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root view, so a failure here can only be a
      // ClassCastException for a root that is not a CardView. id is left at img_board but is never
      // reported, because this step cannot break.
      CardView rootSelection = (CardView) rootView;

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as rootSelection.
      return new ItemBoardSelectionBinding((CardView) rootView, imgBoard, rootSelection, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
