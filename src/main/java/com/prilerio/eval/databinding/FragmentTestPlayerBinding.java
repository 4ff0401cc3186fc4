/*
 * Holds references to the ten views of the test-player layout, including hint, previous and next
 * buttons, an answer EditText, a RecyclerView for answers, a timer and a WebView. inflate creates
 * the layout and always passes its own root to bind. bind finds each view by id in a set order and
 * either builds the holder or throws naming the first absent id. The public final fields are set
 * once in the private constructor and never change.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class FragmentTestPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHint;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final EditText edtDesAns;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * A RecyclerView here, whereas the review-test layout has a LinearLayout under the same
   * rcv_answer id; each holder expects the type its own layout declares.
   */
  @NonNull
  public final RecyclerView rcvAnswer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final WebView webView;

  private FragmentTestPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHint,
      @NonNull Button btnNext, @NonNull Button btnPrevious, @NonNull EditText edtDesAns,
      @NonNull HorizontalScrollView horizontalScrollview, @NonNull LinearLayout layoutBtn,
      @NonNull RecyclerView rcvAnswer, @NonNull ScrollView scrollView, @NonNull TextView txtTimer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnHint = btnHint;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.edtDesAns = edtDesAns;
    this.horizontalScrollview = horizontalScrollview;
    this.layoutBtn = layoutBtn;
    this.rcvAnswer = rcvAnswer;
    this.scrollView = scrollView;
    this.txtTimer = txtTimer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout root; with attach true the
    // inflater would return the parent and the lookups would search the parent instead.
    View root = inflater.inflate(R.layout.fragment_test_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the error path can name the view that was
    // missing.
    missingId: {
      id = R.id.btn_hint;
      Button btnHint = rootView.findViewById(id);
      if (btnHint == null) {
        break missingId;
      }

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

      id = R.id.edt_des_ans;
      EditText edtDesAns = rootView.findViewById(id);
      if (edtDesAns == null) {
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

      id = R.id.rcv_answer;
      // findViewById searches the whole tree under the root, so the answer list may sit at any
      // depth within it.
      RecyclerView rcvAnswer = rootView.findViewById(id);
      if (rcvAnswer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      // The cast requires a ConstraintLayout root; arguments follow the constructor's parameter
      // order, which here matches the lookup order.
      return new FragmentTestPlayerBinding((ConstraintLayout) rootView, btnHint, btnNext,
          btnPrevious, edtDesAns, horizontalScrollview, layoutBtn, rcvAnswer, scrollView, txtTimer,
          webView);
    }
    // Builds the message from the last id stored before the break, e.g. one ending in id/txt_timer
    // when the timer view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
