/*
 * Gives typed access to the views of the item_report_card layout, whose root is a LinearLayout.
 * The inflate overloads create the tree and pass its root to bind, which looks up four children by
 * id and fails on the first one that is absent. The root itself is also exposed as
 * rootLinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class ItemReportCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAnswer;

  @NonNull
  public final TextView marks;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView reportCardTime;

  /**
   * Refers to the same object as the private root, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final LinearLayout rootLinearLayout;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private ItemReportCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAnswer,
      @NonNull TextView marks, @NonNull TextView question, @NonNull TextView reportCardTime,
      @NonNull LinearLayout rootLinearLayout) {
    this.rootView = rootView;
    this.imgAnswer = imgAnswer;
    this.marks = marks;
    this.question = question;
    this.reportCardTime = reportCardTime;
    this.rootLinearLayout = rootLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is the separate addView step below, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportCardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw, where id still holds the id of the failed lookup.
    missingId: {
      // The four lookups run in this order, so with several views missing, the earliest one here
      // is the one reported.
      id = R.id.img_answer;
      ImageView imgAnswer = rootView.findViewById(id);
      if (imgAnswer == null) {
        break missingId;
      }

      id = R.id.marks;
      TextView marks = rootView.findViewById(id);
      if (marks == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.report_card_time;
      TextView reportCardTime = rootView.findViewById(id);
      if (reportCardTime == null) {
        break missingId;
      }

      // Taken from the root after all lookups have passed, with no id change; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      return new ItemReportCardBinding((LinearLayout) rootView, imgAnswer, marks, question,
          reportCardTime, rootLinearLayout);
    }
    // Names the missing view by its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
