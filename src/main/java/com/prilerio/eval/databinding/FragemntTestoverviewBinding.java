/*
 * Binds the fragemnt_testoverview layout, a root ConstraintLayout with seventeen required
 * children: Buttons, nested ConstraintLayouts, CardViews, an ImageView and TextViews. inflate
 * produces the view tree and delegates to bind, the only path to the private constructor. bind
 * checks each id in turn and throws on the first child that is absent. As a result, any binding
 * instance has every public field set to a view from that tree.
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

public final class FragemntTestoverviewBinding implements ViewBinding {
  /**
   * The view bind received, kept so getRoot can hand it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartPractice;

  @NonNull
  public final Button btnStartTest;

  /**
   * Found anywhere beneath the root, since findViewById walks the full subtree rather than only
   * direct children.
   */
  @NonNull
  public final ConstraintLayout cardConstraintLayout;

  @NonNull
  public final ConstraintLayout cardConstraintLayoutTwo;

  @NonNull
  public final ImageView imgHalfCircle;

  @NonNull
  public final CardView overviewCardView;

  /**
   * A CardView field. The lookup in bind fails with ClassCastException if the view carrying
   * rules_card_view is a different class.
   */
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
   * Assigns each argument to its field. bind must pass the views in exactly this order, because
   * several parameters share a type and a swap would still compile.
   */
  private FragemntTestoverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartPractice, @NonNull Button btnStartTest,
      @NonNull ConstraintLayout cardConstraintLayout,
      @NonNull ConstraintLayout cardConstraintLayoutTwo, @NonNull ImageView imgHalfCircle,
      @NonNull CardView overviewCardView, @NonNull CardView rulesCardView,
      @NonNull Button startRevise, @NonNull TextView txtChapterName,
      @NonNull TextView txtCreatedName, @NonNull TextView txtDuration,
      @NonNull TextView txtNegativeMark, @NonNull TextView txtOverview,
      @NonNull TextView txtQuestion, @NonNull TextView txtRules,
      @NonNull TextView txtScoreQuestion, @NonNull TextView txtTopicName) {
    this.rootView = rootView;
    this.btnStartPractice = btnStartPractice;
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
  public static FragemntTestoverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemntTestoverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's top view, not the parent, so bind gets the
    // right root. Calling addView afterwards requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragemnt_testoverview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemntTestoverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Setting id first means a break at any step leaves id naming the view that was not found.
      id = R.id.btn_start_practice;
      Button btnStartPractice = rootView.findViewById(id);
      if (btnStartPractice == null) {
        break missingId;
      }

      id = R.id.btn_start_test;
      Button btnStartTest = rootView.findViewById(id);
      if (btnStartTest == null) {
        break missingId;
      }

      // The assignment casts the generic result, so an id found on a view of the wrong class
      // raises ClassCastException here instead of the missing-view error.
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

      // The last of seventeen checks. If several views are absent, only the earliest in this
      // sequence is reported.
      id = R.id.txt_topic_name;
      TextView txtTopicName = rootView.findViewById(id);
      if (txtTopicName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new FragemntTestoverviewBinding((ConstraintLayout) rootView, btnStartPractice,
          btnStartTest, cardConstraintLayout, cardConstraintLayoutTwo, imgHalfCircle,
          overviewCardView, rulesCardView, startRevise, txtChapterName, txtCreatedName,
          txtDuration, txtNegativeMark, txtOverview, txtQuestion, txtRules, txtScoreQuestion,
          txtTopicName);
    }
    // Example: btn_start_practice and btn_start_test are found but card_constraint_layout is not,
    // so id holds R.id.card_constraint_layout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
