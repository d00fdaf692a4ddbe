/*
 * Binds the empty_frame_layout layout, a lone FrameLayout with no referenced children, so the
 * binding holds only its root.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenterel.uicommon.R;

import java.util.Objects;

public final class EmptyFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EmptyFrameLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true it is added to parent afterwards, and the
    // same view is what bind wraps.
    View root = inflater.inflate(R.layout.empty_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFrameLayoutBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; any root that is not a
    // FrameLayout fails the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new EmptyFrameLayoutBinding((FrameLayout) rootView);
  }
}
