/*
 * Binds one inflated view_search_size_item layout to typed final fields: a ConstraintLayout with
 * an image and a number text view. inflate builds the tree and passes its root to bind. bind finds
 * both children by id and returns the binding, or throws a NullPointerException naming the first
 * missing id.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.search.R;

public final class ViewSearchSizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sortFilter;

  @NonNull
  public final TextView viewSearchSizeItemNumber;

  private ViewSearchSizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sortFilter, @NonNull TextView viewSearchSizeItemNumber) {
    this.rootView = rootView;
    this.sortFilter = sortFilter;
    this.viewSearchSizeItemNumber = viewSearchSizeItemNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, so the caller must add
    // getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchSizeItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // This child is looked up first, so if both children are missing the error names
      // sort_filter.
      id = R.id.sort_filter;
      ImageView sortFilter = ViewBindings.findChildViewById(rootView, id);
      if (sortFilter == null) {
        break missingId;
      }

      id = R.id.view_search_size_item_number;
      TextView viewSearchSizeItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchSizeItemNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, since only the children
      // are null-checked.
      return new ViewSearchSizeItemBinding((ConstraintLayout) rootView, sortFilter,
          viewSearchSizeItemNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
