/*
 * Wraps the item_topic_selection layout in typed fields. inflate builds the tree, bind finds each
 * required child by ID, and the private constructor stores them. It uses the same lookup scheme as
 * ItemTeacherTestBinding but has no constraint layout, delete image or draft-mode text, so it
 * requires eleven children by ID. The root must be a CardView, and it is exposed both through
 * getRoot and as topicCardView.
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
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class ItemTopicSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnLeaderBoard;

  @NonNull
  public final Button btnTopicStart;

  @NonNull
  public final ImageView imageTeacher;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final CardView topicCardView;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtTeacherName;

  @NonNull
  public final TextView txtTopicName;

  @NonNull
  public final TextView txtTopicPractice;

  @NonNull
  public final TextView txtTopicRevise;

  @NonNull
  public final TextView txtTopicScore;

  @NonNull
  public final TextView txtTstOne;

  /**
   * Argument order must mirror the constructor call at the end of bind. Nine of the parameters are
   * TextView, so a swapped pair would compile and silently bind the wrong views.
   */
  private ItemTopicSelectionBinding(@NonNull CardView rootView, @NonNull TextView btnLeaderBoard,
      @NonNull Button btnTopicStart, @NonNull ImageView imageTeacher,
      @NonNull CardView topicCardView, @NonNull TextView txtEndDate,
      @NonNull TextView txtStartDate, @NonNull TextView txtTeacherName,
      @NonNull TextView txtTopicName, @NonNull TextView txtTopicPractice,
      @NonNull TextView txtTopicRevise, @NonNull TextView txtTopicScore,
      @NonNull TextView txtTstOne) {
    this.rootView = rootView;
    this.btnLeaderBoard = btnLeaderBoard;
    this.btnTopicStart = btnTopicStart;
    this.imageTeacher = imageTeacher;
    this.topicCardView = topicCardView;
    this.txtEndDate = txtEndDate;
    this.txtStartDate = txtStartDate;
    this.txtTeacherName = txtTeacherName;
    this.txtTopicName = txtTopicName;
    this.txtTopicPractice = txtTopicPractice;
    this.txtTopicRevise = txtTopicRevise;
    this.txtTopicScore = txtTopicScore;
    this.txtTstOne = txtTstOne;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params suited to parent.
    // Attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same checks as a tree passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static ItemTopicSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id naming that view. Later lookups are skipped, so
    // each call reports at most one missing ID.
    missingId: {
      id = R.id.btn_leader_board;
      TextView btnLeaderBoard = rootView.findViewById(id);
      if (btnLeaderBoard == null) {
        break missingId;
      }

      id = R.id.btn_topic_start;
      Button btnTopicStart = rootView.findViewById(id);
      if (btnTopicStart == null) {
        break missingId;
      }

      id = R.id.image_teacher;
      ImageView imageTeacher = rootView.findViewById(id);
      if (imageTeacher == null) {
        break missingId;
      }

      // The root doubles as topicCardView and needs no lookup. It is cast here, so a root that is
      // not a CardView fails with ClassCastException before any of the text views are searched.
      CardView topicCardView = (CardView) rootView;

      id = R.id.txt_end_date;
      TextView txtEndDate = rootView.findViewById(id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txt_start_date;
      TextView txtStartDate = rootView.findViewById(id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txt_teacher_name;
      TextView txtTeacherName = rootView.findViewById(id);
      if (txtTeacherName == null) {
        break missingId;
      }

      id = R.id.txt_topic_name;
      TextView txtTopicName = rootView.findViewById(id);
      if (txtTopicName == null) {
        break missingId;
      }

      id = R.id.txt_topic_practice;
      TextView txtTopicPractice = rootView.findViewById(id);
      if (txtTopicPractice == null) {
        break missingId;
      }

      id = R.id.txt_topic_revise;
      TextView txtTopicRevise = rootView.findViewById(id);
      if (txtTopicRevise == null) {
        break missingId;
      }

      id = R.id.txt_topic_score;
      TextView txtTopicScore = rootView.findViewById(id);
      if (txtTopicScore == null) {
        break missingId;
      }

      id = R.id.txt_tst_one;
      TextView txtTstOne = rootView.findViewById(id);
      if (txtTstOne == null) {
        break missingId;
      }

      return new ItemTopicSelectionBinding((CardView) rootView, btnLeaderBoard, btnTopicStart,
          imageTeacher, topicCardView, txtEndDate, txtStartDate, txtTeacherName, txtTopicName,
          txtTopicPractice, txtTopicRevise, txtTopicScore, txtTstOne);
    }
    // Converts the failed ID to its resource name; for example, a missing txt_topic_score gives a
    // message ending in id/txt_topic_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
