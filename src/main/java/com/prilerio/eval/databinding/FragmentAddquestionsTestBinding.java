/*
 * Wraps the question-editing layout in an object whose public final fields point straight at its
 * views, so callers reach them without repeated lookups. A caller starts with inflate, which
 * builds the layout and hands its root to bind; bind can also be called directly on a root that
 * already exists. bind finds every required view by id, wraps each of the four included option
 * views in its own AnsContentEditviewBinding, and passes everything to the private constructor, so
 * an instance exists only when every view was found. A missing view ends binding with a
 * NullPointerException naming that view's resource.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

/**
 * Holds view references only; nothing here listens to, changes or reads from the views after
 * binding.
 */
public final class FragmentAddquestionsTestBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ansContainer;

  @NonNull
  public final ScrollView ansContainerScroll;

  @NonNull
  public final Button btnAddAns;

  @NonNull
  public final Button btnHint;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final AppCompatImageButton editQuestion;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * The four option fields are nested bindings rather than views, because each option is an
   * included layout whose own views are bound separately.
   */
  @NonNull
  public final AnsContentEditviewBinding optionFour;

  @NonNull
  public final AnsContentEditviewBinding optionOne;

  @NonNull
  public final AnsContentEditviewBinding optionThree;

  @NonNull
  public final AnsContentEditviewBinding optionTwo;

  @NonNull
  public final EditText questionWview;

  @NonNull
  public final RelativeLayout scrollView;

  @NonNull
  public final TextView txtTimer;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * each field is assigned once here and never changes.
   */
  private FragmentAddquestionsTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ansContainer, @NonNull ScrollView ansContainerScroll,
      @NonNull Button btnAddAns, @NonNull Button btnHint, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull AppCompatImageButton editQuestion,
      @NonNull HorizontalScrollView horizontalScrollview, @NonNull LinearLayout layoutBtn,
      @NonNull AnsContentEditviewBinding optionFour, @NonNull AnsContentEditviewBinding optionOne,
      @NonNull AnsContentEditviewBinding optionThree, @NonNull AnsContentEditviewBinding optionTwo,
      @NonNull EditText questionWview, @NonNull RelativeLayout scrollView,
      @NonNull TextView txtTimer) {
    this.rootView = rootView;
    this.ansContainer = ansContainer;
    this.ansContainerScroll = ansContainerScroll;
    this.btnAddAns = btnAddAns;
    this.btnHint = btnHint;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.editQuestion = editQuestion;
    this.horizontalScrollview = horizontalScrollview;
    this.layoutBtn = layoutBtn;
    this.optionFour = optionFour;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
    this.questionWview = questionWview;
    this.scrollView = scrollView;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument, which is the view to
    // attach to a container or hand to the framework.
    return rootView;
  }

  @NonNull
  public static FragmentAddquestionsTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddquestionsTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout
    // parameters, and attaching is left to addView below so that bind receives the layout's own
    // root rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_addquestions_test, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddquestionsTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // Lookups run in this fixed order, so when several views are missing the exception names the
    // first one reached; for example, if both btn_hint and txt_timer are absent, id still holds
    // btn_hint when the break happens.
    missingId: {
      id = R.id.ans_container;
      // findViewById searches rootView and its descendants and returns null rather than throwing,
      // which is why each result is checked before use.
      LinearLayout ansContainer = rootView.findViewById(id);
      if (ansContainer == null) {
        break missingId;
      }

      id = R.id.ans_container_scroll;
      ScrollView ansContainerScroll = rootView.findViewById(id);
      if (ansContainerScroll == null) {
        break missingId;
      }

      id = R.id.btn_add_ans;
      Button btnAddAns = rootView.findViewById(id);
      if (btnAddAns == null) {
        break missingId;
      }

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

      id = R.id.edit_question;
      AppCompatImageButton editQuestion = rootView.findViewById(id);
      if (editQuestion == null) {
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

      id = R.id.option_four;
      // Typed as plain View because the id names an included layout's root; the nested bind call
      // below looks up that layout's own views and fails on its own terms if one is missing.
      View optionFour = rootView.findViewById(id);
      if (optionFour == null) {
        break missingId;
      }
      AnsContentEditviewBinding binding_optionFour = AnsContentEditviewBinding.bind(optionFour);

      id = R.id.option_one;
      View optionOne = rootView.findViewById(id);
      if (optionOne == null) {
        break missingId;
      }
      AnsContentEditviewBinding binding_optionOne = AnsContentEditviewBinding.bind(optionOne);

      id = R.id.option_three;
      View optionThree = rootView.findViewById(id);
      if (optionThree == null) {
        break missingId;
      }
      AnsContentEditviewBinding binding_optionThree = AnsContentEditviewBinding.bind(optionThree);

      id = R.id.option_two;
      View optionTwo = rootView.findViewById(id);
      if (optionTwo == null) {
        break missingId;
      }
      AnsContentEditviewBinding binding_optionTwo = AnsContentEditviewBinding.bind(optionTwo);

      id = R.id.question_wview;
      EditText questionWview = rootView.findViewById(id);
      if (questionWview == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      RelativeLayout scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = rootView.findViewById(id);
      if (txtTimer == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout; any other view type throws
      // ClassCastException here even after every lookup succeeded.
      return new FragmentAddquestionsTestBinding((ConstraintLayout) rootView, ansContainer,
          ansContainerScroll, btnAddAns, btnHint, btnNext, btnPrevious, editQuestion,
          horizontalScrollview, layoutBtn, binding_optionFour, binding_optionOne,
          binding_optionThree, binding_optionTwo, questionWview, scrollView, txtTimer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
