/*
 * Binding for one editable answer row: a radio group, two radio buttons, edit and delete image
 * buttons, an EditText, an inner RelativeLayout, and the row root exposed a second time as
 * rlRootAns. bind looks up the children in declaration order. It either returns a fully populated
 * binding or throws naming the first missing ID.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

@SuppressWarnings("unused")
public final class AnsContentEditviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup chooseRb;

  @NonNull
  public final RadioButton correct;

  @NonNull
  public final AppCompatImageButton deleteAnswer;

  @NonNull
  public final AppCompatImageButton editContent;

  @NonNull
  public final EditText edtAns;

  @NonNull
  public final RelativeLayout rl;

  /**
   * This is the same object that getRoot() returns; bind takes it from the root view itself
   * instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlRootAns;

  @NonNull
  public final RadioButton wrong;

  private AnsContentEditviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup chooseRb, @NonNull RadioButton correct,
      @NonNull AppCompatImageButton deleteAnswer, @NonNull AppCompatImageButton editContent,
      @NonNull EditText edtAns, @NonNull RelativeLayout rl, @NonNull RelativeLayout rlRootAns,
      @NonNull RadioButton wrong) {
    this.rootView = rootView;
    this.chooseRb = chooseRb;
    this.correct = correct;
    this.deleteAnswer = deleteAnswer;
    this.editContent = editContent;
    this.edtAns = edtAns;
    this.rl = rl;
    this.rlRootAns = rlRootAns;
    this.wrong = wrong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnsContentEditviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnsContentEditviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when requested; attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ans_content_editview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnsContentEditviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run choose_rb, correct, delete_answer, edit_content, edt_ans, rl, then wrong. A
    // layout that lacks only edit_content stops there, the later lookups never run, and the
    // message names edit_content's resource name.
    missingId: {
      id = R.id.choose_rb;
      RadioGroup chooseRb = rootView.findViewById(id);
      if (chooseRb == null) {
        break missingId;
      }

      id = R.id.correct;
      RadioButton correct = rootView.findViewById(id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.delete_answer;
      AppCompatImageButton deleteAnswer = rootView.findViewById(id);
      if (deleteAnswer == null) {
        break missingId;
      }

      id = R.id.edit_content;
      AppCompatImageButton editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.edt_ans;
      EditText edtAns = rootView.findViewById(id);
      if (edtAns == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      // No lookup happens here, so rlRootAns can never be the missing view. A root that is not a
      // RelativeLayout throws ClassCastException here, before wrong is looked up.
      RelativeLayout rlRootAns = (RelativeLayout) rootView;

      id = R.id.wrong;
      RadioButton wrong = rootView.findViewById(id);
      if (wrong == null) {
        break missingId;
      }

      // rootView and rlRootAns are passed as the same reference.
      return new AnsContentEditviewBinding((RelativeLayout) rootView, chooseRb, correct,
          deleteAnswer, editContent, edtAns, rl, rlRootAns, wrong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
