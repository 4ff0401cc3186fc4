/*
 * Binds the media_toobar_gallery_button layout, whose root is the RippleToggleButton itself. bind
 * checks for null, casts the view, and stores it both as the root and as mediaBarButtonGallery. No
 * ID lookup happens, so this binding can only fail on a null or wrongly typed root.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilerio.eval.R;

import org.wordpress.aztec.toolbar.RippleToggleButton;

public final class MediaToobarGalleryButtonBinding implements ViewBinding {
  @NonNull
  private final RippleToggleButton rootView;

  @NonNull
  public final RippleToggleButton mediaBarButtonGallery;

  private MediaToobarGalleryButtonBinding(@NonNull RippleToggleButton rootView,
      @NonNull RippleToggleButton mediaBarButtonGallery) {
    this.rootView = rootView;
    this.mediaBarButtonGallery = mediaBarButtonGallery;
  }

  @Override
  @NonNull
  public RippleToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaToobarGalleryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaToobarGalleryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached by the inflater; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.media_toobar_gallery_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaToobarGalleryButtonBinding bind(@NonNull View rootView) {
    // Names rootView in the exception, because this class has no resource ID to report on failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RippleToggleButton; any other view type throws ClassCastException here.
    RippleToggleButton mediaBarButtonGallery = (RippleToggleButton) rootView;

    return new MediaToobarGalleryButtonBinding((RippleToggleButton) rootView,
        mediaBarButtonGallery);
  }
}
