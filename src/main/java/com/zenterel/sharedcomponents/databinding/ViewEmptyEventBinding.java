/*
 * Binds the single EmptyScreenView of the view_empty_event layout, whose root is a
 * NestedScrollView. inflate builds the tree and calls bind, which returns an instance only if
 * empty_view is found under the root and otherwise throws a NullPointerException with that ID's
 * name.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.sharedcomponents.R;
import com.zenterel.uicommon.customview.EmptyScreenView;

public final class ViewEmptyEventBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EmptyScreenView emptyView;

  private ViewEmptyEventBinding(@NonNull NestedScrollView rootView,
      @NonNull EmptyScreenView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides the layout params for the inflated root; the root is added to parent here
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyScreenView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after empty_view is found, so a root of another
      // type throws ClassCastException here.
      return new ViewEmptyEventBinding((NestedScrollView) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
