/*
 * Binds row_answer_list: a ConstraintLayout root, exposed both through getRoot and as rootAnswer,
 * and a WebView found by the ID web_answer. inflate builds the tree and passes it to bind, which
 * runs the single lookup and then calls the private constructor.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class RowAnswerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootAnswer;

  @NonNull
  public final WebView webAnswer;

  private RowAnswerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootAnswer, @NonNull WebView webAnswer) {
    this.rootView = rootView;
    this.rootAnswer = rootAnswer;
    this.webAnswer = webAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAnswerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done below; that step requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAnswerListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before id is first assigned. That is allowed because this step never
      // breaks out of the block; a root that is not a ConstraintLayout throws ClassCastException
      // here, before the WebView is searched.
      ConstraintLayout rootAnswer = (ConstraintLayout) rootView;

      id = R.id.web_answer;
      WebView webAnswer = rootView.findViewById(id);
      if (webAnswer == null) {
        break missingId;
      }

      // The same root reference is passed as both rootView and rootAnswer.
      return new RowAnswerListBinding((ConstraintLayout) rootView, rootAnswer, webAnswer);
    }
    // Reached only when web_answer is missing, so the message always ends in id/web_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
