/*
 * Holds references to the seven views of the review-test layout: a container, a scroll view and
 * five WebViews, one for the question and one for each of four options. inflate creates the layout
 * and bind resolves every view by id, stopping at the first one that is absent and reporting it in
 * the exception message. getRoot returns the layout's ConstraintLayout root.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class FragmentReviewTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rcvAnswer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WebView txtOptionFour;

  @NonNull
  public final WebView txtOptionOne;

  @NonNull
  public final WebView txtOptionThree;

  @NonNull
  public final WebView txtOptionTwo;

  @NonNull
  public final WebView webView;

  private FragmentReviewTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rcvAnswer, @NonNull ScrollView scrollView,
      @NonNull WebView txtOptionFour, @NonNull WebView txtOptionOne,
      @NonNull WebView txtOptionThree, @NonNull WebView txtOptionTwo, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rcvAnswer = rcvAnswer;
    this.scrollView = scrollView;
    this.txtOptionFour = txtOptionFour;
    this.txtOptionOne = txtOptionOne;
    this.txtOptionThree = txtOptionThree;
    this.txtOptionTwo = txtOptionTwo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; when attachToParent is true the root is added
    // afterwards, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_review_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewTestBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in this fixed order, so when several are absent the message names the
    // first of them in this order.
    missingId: {
      id = R.id.rcv_answer;
      LinearLayout rcvAnswer = rootView.findViewById(id);
      if (rcvAnswer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_option_four;
      WebView txtOptionFour = rootView.findViewById(id);
      if (txtOptionFour == null) {
        break missingId;
      }

      id = R.id.txt_option_one;
      WebView txtOptionOne = rootView.findViewById(id);
      if (txtOptionOne == null) {
        break missingId;
      }

      id = R.id.txt_option_three;
      WebView txtOptionThree = rootView.findViewById(id);
      if (txtOptionThree == null) {
        break missingId;
      }

      id = R.id.txt_option_two;
      WebView txtOptionTwo = rootView.findViewById(id);
      if (txtOptionTwo == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; the views are
      // passed in constructor order, which differs from the lookup order only by parameter
      // position.
      return new FragmentReviewTestBinding((ConstraintLayout) rootView, rcvAnswer, scrollView,
          txtOptionFour, txtOptionOne, txtOptionThree, txtOptionTwo, webView);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so the message
    // shows which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
