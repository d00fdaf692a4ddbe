/*
 * Wraps a layout whose root is itself a single RadioButton, so no child lookups are needed. The
 * inflate overloads create that one view and pass it to bind. bind checks for null and casts the
 * view into both fields.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenterel.profile.R;

public final class ViewBeginningItemBinding implements ViewBinding {
  /**
   * Same object as viewBeginningItemRb.
   */
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton viewBeginningItemRb;

  private ViewBeginningItemBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton viewBeginningItemRb) {
    this.rootView = rootView;
    this.viewBeginningItemRb = viewBeginningItemRb;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeginningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeginningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_beginning_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeginningItemBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, because the layout has no children to look up; a null
    // view fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RadioButton; the same cast fills rootView in
    // the next line.
    RadioButton viewBeginningItemRb = (RadioButton) rootView;

    return new ViewBeginningItemBinding((RadioButton) rootView, viewBeginningItemRb);
  }
}
