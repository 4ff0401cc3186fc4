/*
 * Gives typed access to the views of the fragment_test_report_card layout, so callers need no
 * lookups of their own. Both inflate overloads build the view tree and hand its root to bind. bind
 * can also be called on a tree that was inflated some other way. It finds each required child by
 * id and passes them all to the private constructor. A missing child makes bind throw rather than
 * return a partly filled object.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class FragmentTestReportCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the ConstraintLayout
   * that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHalfCircular;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recycleReportCard;

  @NonNull
  public final TextView txtReportCard;

  @NonNull
  public final TextView txtReportCardChapter;

  @NonNull
  public final TextView txtReportCardCreatedBy;

  @NonNull
  public final TextView txtReportCardScore;

  @NonNull
  public final TextView txtReportCardTest;

  @NonNull
  public final TextView txtReportCardTime;

  @NonNull
  public final TextView txtReportCardTopic;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentTestReportCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHalfCircular, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recycleReportCard, @NonNull TextView txtReportCard,
      @NonNull TextView txtReportCardChapter, @NonNull TextView txtReportCardCreatedBy,
      @NonNull TextView txtReportCardScore, @NonNull TextView txtReportCardTest,
      @NonNull TextView txtReportCardTime, @NonNull TextView txtReportCardTopic) {
    this.rootView = rootView;
    this.imgHalfCircular = imgHalfCircular;
    this.linearLayout = linearLayout;
    this.recycleReportCard = recycleReportCard;
    this.txtReportCard = txtReportCard;
    this.txtReportCardChapter = txtReportCardChapter;
    this.txtReportCardCreatedBy = txtReportCardCreatedBy;
    this.txtReportCardScore = txtReportCardScore;
    this.txtReportCardTest = txtReportCardTest;
    this.txtReportCardTime = txtReportCardTime;
    this.txtReportCardTopic = txtReportCardTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup from which to build layout params, so the
    // root's layout_ attributes are not applied until some later addView supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachment is left to the
    // addView below, so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_test_report_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the one-argument overload avoids
      // this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestReportCardBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and success returns
    // from inside it. The code after the block therefore runs only on failure. Lookups run in
    // field order, so if both img_half_circular and recycle_report_card were absent, the message
    // would name img_half_circular.
    missingId: {
      id = R.id.img_half_circular;
      // findViewById searches rootView and all of its descendants, so a child at any depth in the
      // layout satisfies the check.
      ImageView imgHalfCircular = rootView.findViewById(id);
      if (imgHalfCircular == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recycle_report_card;
      RecyclerView recycleReportCard = rootView.findViewById(id);
      if (recycleReportCard == null) {
        break missingId;
      }

      id = R.id.txt_report_card;
      TextView txtReportCard = rootView.findViewById(id);
      if (txtReportCard == null) {
        break missingId;
      }

      id = R.id.txt_report_card_chapter;
      TextView txtReportCardChapter = rootView.findViewById(id);
      if (txtReportCardChapter == null) {
        break missingId;
      }

      id = R.id.txt_report_card_createdBy;
      TextView txtReportCardCreatedBy = rootView.findViewById(id);
      if (txtReportCardCreatedBy == null) {
        break missingId;
      }

      id = R.id.txt_report_card_score;
      TextView txtReportCardScore = rootView.findViewById(id);
      if (txtReportCardScore == null) {
        break missingId;
      }

      id = R.id.txt_report_card_test;
      TextView txtReportCardTest = rootView.findViewById(id);
      if (txtReportCardTest == null) {
        break missingId;
      }

      id = R.id.txt_report_card_Time;
      TextView txtReportCardTime = rootView.findViewById(id);
      if (txtReportCardTime == null) {
        break missingId;
      }

      id = R.id.txt_report_card_topic;
      TextView txtReportCardTopic = rootView.findViewById(id);
      if (txtReportCardTopic == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, not with the missing-view exception.
      return new FragmentTestReportCardBinding((ConstraintLayout) rootView, imgHalfCircular,
          linearLayout, recycleReportCard, txtReportCard, txtReportCardChapter,
          txtReportCardCreatedBy, txtReportCardScore, txtReportCardTest, txtReportCardTime,
          txtReportCardTopic);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
