/*
 * Holds references to the twelve views of the start-test layout, among them the previous and next
 * buttons, a page-count view typed as Button, four option TextViews, a timer and a WebView. The
 * static inflate overloads create the layout and pass its root to bind, which looks up the views
 * by id in a fixed order. bind returns a filled holder only when all twelve are found; otherwise
 * it throws NullPointerException with the name of the first missing id. The holder stores the
 * views it is given and does no further lookups.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class FragmentStartTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Declared as Button even though its name suggests a text view, so the layout must use a Button
   * or a subclass of it for this id, or the bind step fails.
   */
  @NonNull
  public final Button textPageCount;

  @NonNull
  public final TextView txtOptionFour;

  @NonNull
  public final TextView txtOptionOne;

  @NonNull
  public final TextView txtOptionThree;

  @NonNull
  public final TextView txtOptionTwo;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final WebView webView;

  private FragmentStartTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull HorizontalScrollView horizontalScrollview,
      @NonNull LinearLayout layoutBtn, @NonNull ScrollView scrollView,
      @NonNull Button textPageCount, @NonNull TextView txtOptionFour, @NonNull TextView txtOptionOne,
      @NonNull TextView txtOptionThree, @NonNull TextView txtOptionTwo,
      @NonNull TextView txtTimer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.horizontalScrollview = horizontalScrollview;
    this.layoutBtn = layoutBtn;
    this.scrollView = scrollView;
    this.textPageCount = textPageCount;
    this.txtOptionFour = txtOptionFour;
    this.txtOptionOne = txtOptionOne;
    this.txtOptionThree = txtOptionThree;
    this.txtOptionTwo = txtOptionTwo;
    this.txtTimer = txtTimer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root; adding it to the parent
    // afterwards gives the same result as inflating with attach true.
    View root = inflater.inflate(R.layout.fragment_start_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartTestBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump past the constructor call while id still
    // holds the failing id.
    int id;
    missingId: {
      // findViewById is generic, so each result is assigned straight to its typed local; a view of
      // an unrelated type under the same id raises ClassCastException here instead of returning
      // null.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = rootView.findViewById(id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }

      // Found by the same scroll_view id that the review-test layout uses; ids are resolved only
      // inside this root, so the layouts do not clash.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_page_count;
      Button textPageCount = rootView.findViewById(id);
      if (textPageCount == null) {
        break missingId;
      }

      id = R.id.txt_option_four;
      TextView txtOptionFour = rootView.findViewById(id);
      if (txtOptionFour == null) {
        break missingId;
      }

      id = R.id.txt_option_one;
      TextView txtOptionOne = rootView.findViewById(id);
      if (txtOptionOne == null) {
        break missingId;
      }

      id = R.id.txt_option_three;
      TextView txtOptionThree = rootView.findViewById(id);
      if (txtOptionThree == null) {
        break missingId;
      }

      id = R.id.txt_option_two;
      TextView txtOptionTwo = rootView.findViewById(id);
      if (txtOptionTwo == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = rootView.findViewById(id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Every view reached this line non-null, which backs the @NonNull marks on the public
      // fields.
      return new FragmentStartTestBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          horizontalScrollview, layoutBtn, scrollView, textPageCount, txtOptionFour, txtOptionOne,
          txtOptionThree, txtOptionTwo, txtTimer, webView);
    }
    // Reached only through a break, so id names the first view in lookup order that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
