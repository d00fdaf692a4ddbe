/*
 * Wraps one inflated switch_filter_item layout and exposes its switch, title text, counter text
 * and root ConstraintLayout as typed final fields. Both inflate overloads lead into bind. bind
 * looks up each required child under the root and either builds the binding or throws, naming the
 * first missing id. The constructor is private, so instances come only from bind, and every field
 * of a binding it returns is a view it found.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenterel.search.R;

public final class SwitchFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial filterItemSwitch;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout filterItemSwitchFilterContent;

  @NonNull
  public final TextView filterItemTitle;

  @NonNull
  public final TextView filterItemTvCounter;

  private SwitchFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial filterItemSwitch,
      @NonNull ConstraintLayout filterItemSwitchFilterContent, @NonNull TextView filterItemTitle,
      @NonNull TextView filterItemTvCounter) {
    this.rootView = rootView;
    this.filterItemSwitch = filterItemSwitch;
    this.filterItemSwitchFilterContent = filterItemSwitchFilterContent;
    this.filterItemTitle = filterItemTitle;
    this.filterItemTvCounter = filterItemTvCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. Attachment, when asked for, happens on the next line, so the view
    // handed to bind is the layout's own root and not parent.
    View root = inflater.inflate(R.layout.switch_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchFilterItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.filter_item_switch;
      SwitchMaterial filterItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterItemSwitch == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout filterItemSwitchFilterContent = (ConstraintLayout) rootView;

      id = R.id.filter_item_title;
      TextView filterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitle == null) {
        break missingId;
      }

      id = R.id.filter_item_tv_counter;
      TextView filterItemTvCounter = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTvCounter == null) {
        break missingId;
      }

      return new SwitchFilterItemBinding((ConstraintLayout) rootView, filterItemSwitch,
          filterItemSwitchFilterContent, filterItemTitle, filterItemTvCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
