/*
 * Wraps an inflated layout whose root is a CustomSnackBarWithActionView and returns that root from
 * getRoot. Both inflate overloads end in bind, which only checks for null and casts the root, so
 * no child views are looked up or stored.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenterel.uicommon.R;
import com.zenterel.uicommon.customview.CustomSnackBarWithActionView;

/**
 * A view binding class for the view: layout_custom_snack_with_action.xml
 */
public final class LayoutCustomSnackWithActionBinding implements ViewBinding {
  @NonNull
  private final CustomSnackBarWithActionView rootView;

  private LayoutCustomSnackWithActionBinding(@NonNull CustomSnackBarWithActionView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public CustomSnackBarWithActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSnackWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSnackWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the inflated view rather than
    // the parent is bound. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_custom_snack_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSnackWithActionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CustomSnackBarWithActionView.
    return new LayoutCustomSnackWithActionBinding((CustomSnackBarWithActionView) rootView);
  }
}
