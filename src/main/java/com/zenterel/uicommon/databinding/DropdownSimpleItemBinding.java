/*
 * Binds the dropdown_simple_item layout, whose root is itself the title TextView, so no child
 * search is needed and bind cannot report missing views.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenterel.uicommon.R;

import java.util.Objects;

public final class DropdownSimpleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView dropDownTvTitle;

  private DropdownSimpleItemBinding(@NonNull TextView rootView,
      @NonNull TextView dropDownTvTitle) {
    this.rootView = rootView;
    this.dropDownTvTitle = dropDownTvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownSimpleItemBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException naming rootView before the casts; a root that is not a
    // TextView instead fails with ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    TextView dropDownTvTitle = (TextView) rootView;

    return new DropdownSimpleItemBinding((TextView) rootView, dropDownTvTitle);
  }
}
