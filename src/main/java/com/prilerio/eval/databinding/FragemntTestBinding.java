/*
 * Binds the fragemnt_test layout: a root ConstraintLayout plus seventeen required children, namely
 * three Buttons, two nested ConstraintLayouts, an ImageView, two CardViews and nine TextViews. The
 * inflate overloads create the tree and hand it to bind. bind resolves every child by id in
 * field-declaration order and stops at the first absent one, throwing with that id's resource
 * name. The constructor is private and runs only after every lookup succeeds, so each public field
 * of any instance is non-null.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class FragemntTestBinding implements ViewBinding {
  /**
   * The top view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartPratice;

  @NonNull
  public final Button btnStartTest;

  /**
   * A nested ConstraintLayout. findViewById searches the whole subtree, so this and the other
   * children may sit at any depth below the root.
   */
  @NonNull
  public final ConstraintLayout cardConstraintLayout;

  @NonNull
  public final ConstraintLayout cardConstraintLayoutTwo;

  @NonNull
  public final ImageView imgHalfCircle;

  @NonNull
  public final CardView overviewCardView;

  @NonNull
  public final CardView rulesCardView;

  @NonNull
  public final Button startRevise;

  @NonNull
  public final TextView txtChapterName;

  @NonNull
  public final TextView txtCreatedName;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtNegativeMark;

  @NonNull
  public final TextView txtOverview;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtRules;

  @NonNull
  public final TextView txtScoreQuestion;

  @NonNull
  public final TextView txtTopicName;

  /**
   * Stores references only. Its parameter order must match the argument list in bind, so adding a
   * child view means changing both places.
   */
  private FragemntTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartPratice,
      @NonNull Button btnStartTest, @NonNull ConstraintLayout cardConstraintLayout,
      @NonNull ConstraintLayout cardConstraintLayoutTwo, @NonNull ImageView imgHalfCircle,
      @NonNull CardView overviewCardView, @NonNull CardView rulesCardView,
      @NonNull Button startRevise, @NonNull TextView txtChapterName,
      @NonNull TextView txtCreatedName, @NonNull TextView txtDuration,
      @NonNull TextView txtNegativeMark, @NonNull TextView txtOverview,
      @NonNull TextView txtQuestion, @NonNull TextView txtRules,
      @NonNull TextView txtScoreQuestion, @NonNull TextView txtTopicName) {
    this.rootView = rootView;
    this.btnStartPratice = btnStartPratice;
    this.btnStartTest = btnStartTest;
    this.cardConstraintLayout = cardConstraintLayout;
    this.cardConstraintLayoutTwo = cardConstraintLayoutTwo;
    this.imgHalfCircle = imgHalfCircle;
    this.overviewCardView = overviewCardView;
    this.rulesCardView = rulesCardView;
    this.startRevise = startRevise;
    this.txtChapterName = txtChapterName;
    this.txtCreatedName = txtCreatedName;
    this.txtDuration = txtDuration;
    this.txtNegativeMark = txtNegativeMark;
    this.txtOverview = txtOverview;
    this.txtQuestion = txtQuestion;
    this.txtRules = txtRules;
    this.txtScoreQuestion = txtScoreQuestion;
    this.txtTopicName = txtTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragemntTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemntTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root, which bind casts.
    // Attaching then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragemnt_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemntTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is assigned before each lookup so that any break leaves it holding the id that failed.
      id = R.id.btn_start_pratice;
      // The generic findViewById result is cast on assignment. A view with this id but of another
      // class throws ClassCastException instead of breaking out.
      Button btnStartPratice = rootView.findViewById(id);
      if (btnStartPratice == null) {
        break missingId;
      }

      id = R.id.btn_start_test;
      Button btnStartTest = rootView.findViewById(id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.card_constraint_layout;
      ConstraintLayout cardConstraintLayout = rootView.findViewById(id);
      if (cardConstraintLayout == null) {
        break missingId;
      }

      id = R.id.card_constraint_layout_two;
      ConstraintLayout cardConstraintLayoutTwo = rootView.findViewById(id);
      if (cardConstraintLayoutTwo == null) {
        break missingId;
      }

      id = R.id.img_half_circle;
      ImageView imgHalfCircle = rootView.findViewById(id);
      if (imgHalfCircle == null) {
        break missingId;
      }

      id = R.id.overview_card_view;
      CardView overviewCardView = rootView.findViewById(id);
      if (overviewCardView == null) {
        break missingId;
      }

      id = R.id.rules_card_view;
      CardView rulesCardView = rootView.findViewById(id);
      if (rulesCardView == null) {
        break missingId;
      }

      // The position of each lookup only decides which missing id is reported first when several
      // are absent.
      id = R.id.start_revise;
      Button startRevise = rootView.findViewById(id);
      if (startRevise == null) {
        break missingId;
      }

      id = R.id.txt_chapter_name;
      TextView txtChapterName = rootView.findViewById(id);
      if (txtChapterName == null) {
        break missingId;
      }

      id = R.id.txt_created_name;
      TextView txtCreatedName = rootView.findViewById(id);
      if (txtCreatedName == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_negative_mark;
      TextView txtNegativeMark = rootView.findViewById(id);
      if (txtNegativeMark == null) {
        break missingId;
      }

      id = R.id.txt_overview;
      TextView txtOverview = rootView.findViewById(id);
      if (txtOverview == null) {
        break missingId;
      }

      id = R.id.txt_question;
      TextView txtQuestion = rootView.findViewById(id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txt_rules;
      TextView txtRules = rootView.findViewById(id);
      if (txtRules == null) {
        break missingId;
      }

      id = R.id.txt_score_question;
      TextView txtScoreQuestion = rootView.findViewById(id);
      if (txtScoreQuestion == null) {
        break missingId;
      }

      id = R.id.txt_topic_name;
      TextView txtTopicName = rootView.findViewById(id);
      if (txtTopicName == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null views.
      return new FragemntTestBinding((ConstraintLayout) rootView, btnStartPratice, btnStartTest,
          cardConstraintLayout, cardConstraintLayoutTwo, imgHalfCircle, overviewCardView,
          rulesCardView, startRevise, txtChapterName, txtCreatedName, txtDuration,
          txtNegativeMark, txtOverview, txtQuestion, txtRules, txtScoreQuestion, txtTopicName);
    }
    // Example: if the first eight views are found but txt_chapter_name is missing, id equals
    // R.id.txt_chapter_name and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
