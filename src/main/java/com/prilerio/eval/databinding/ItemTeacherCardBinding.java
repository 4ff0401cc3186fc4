/*
 * Gives typed access to the views of the item_teacher_card layout, whose root is a CardView. The
 * inflate overloads create the tree and delegate to bind. bind looks up one Button and five
 * TextViews by id and uses the root itself as topicCardView. It throws if any looked-up view is
 * absent. Every field is final and set once by the private constructor.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class ItemTeacherCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnTopicStart;

  /**
   * The same object as the private root; bind takes it from rootView rather than by lookup.
   */
  @NonNull
  public final CardView topicCardView;

  @NonNull
  public final TextView txtClass;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtSub;

  @NonNull
  public final TextView txtTopicIntegration;

  @NonNull
  public final TextView txtTstOne;

  /**
   * Private; reached only from bind once every lookup has returned non-null.
   */
  private ItemTeacherCardBinding(@NonNull CardView rootView, @NonNull Button btnTopicStart,
      @NonNull CardView topicCardView, @NonNull TextView txtClass, @NonNull TextView txtEndDate,
      @NonNull TextView txtStartDate, @NonNull TextView txtSub,
      @NonNull TextView txtTopicIntegration, @NonNull TextView txtTstOne) {
    this.rootView = rootView;
    this.btnTopicStart = btnTopicStart;
    this.topicCardView = topicCardView;
    this.txtClass = txtClass;
    this.txtEndDate = txtEndDate;
    this.txtStartDate = txtStartDate;
    this.txtSub = txtSub;
    this.txtTopicIntegration = txtTopicIntegration;
    this.txtTstOne = txtTstOne;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the root matching layout params; the attach step is the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_teacher_card, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherCardBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this block with id still naming that view, so
    // the reported view is the first missing one in this order.
    missingId: {
      id = R.id.btn_topic_start;
      Button btnTopicStart = rootView.findViewById(id);
      if (btnTopicStart == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself; a root that is not a CardView throws
      // ClassCastException. id keeps the btn_topic_start value, which is never reported because
      // this step cannot break.
      CardView topicCardView = (CardView) rootView;

      id = R.id.txt_class;
      TextView txtClass = rootView.findViewById(id);
      if (txtClass == null) {
        break missingId;
      }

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

      id = R.id.txt_sub;
      TextView txtSub = rootView.findViewById(id);
      if (txtSub == null) {
        break missingId;
      }

      id = R.id.txt_topic_integration;
      TextView txtTopicIntegration = rootView.findViewById(id);
      if (txtTopicIntegration == null) {
        break missingId;
      }

      // The last required lookup; passing this check means all six looked-up views exist.
      id = R.id.txt_tst_one;
      TextView txtTstOne = rootView.findViewById(id);
      if (txtTstOne == null) {
        break missingId;
      }

      // The root is passed both as the private root and as topicCardView.
      return new ItemTeacherCardBinding((CardView) rootView, btnTopicStart, topicCardView, txtClass,
          txtEndDate, txtStartDate, txtSub, txtTopicIntegration, txtTstOne);
    }
    // Converts the remaining id into its resource name so that the exception names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
