/*
 * Gives typed access to the single RecyclerView in the fragment_topic_selection layout. The
 * inflate overloads build the tree and pass its root to bind, which throws if recycle_topic is
 * absent and otherwise wraps the root and list together.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

public final class FragmentTopicSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child that bind requires; its presence is the whole check.
   */
  @NonNull
  public final RecyclerView recycleTopic;

  private FragmentTopicSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleTopic) {
    this.rootView = rootView;
    this.recycleTopic = recycleTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_topic_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicSelectionBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block either returns the binding or falls through to the throw
    // for recycle_topic.
    missingId: {
      id = R.id.recycle_topic;
      RecyclerView recycleTopic = rootView.findViewById(id);
      if (recycleTopic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentTopicSelectionBinding((RelativeLayout) rootView, recycleTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
