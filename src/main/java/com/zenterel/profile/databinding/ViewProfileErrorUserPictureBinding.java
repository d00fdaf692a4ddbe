/*
 * Wraps the root of the view_profile_error_user_picture layout, which exposes no child views, so
 * the binding only returns its ConstraintLayout root. Either inflate overload builds the tree and
 * passes it to bind, and bind can also be called on a view inflated elsewhere.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenterel.profile.R;

public final class ViewProfileErrorUserPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewProfileErrorUserPictureBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileErrorUserPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileErrorUserPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout parameters, and attachToParent true needs a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.view_profile_error_user_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileErrorUserPictureBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with a ClassCastException.
    return new ViewProfileErrorUserPictureBinding((ConstraintLayout) rootView);
  }
}
