/*
 * Binds the view_card_locked_feed layout: a NestedScrollView root holding one required
 * EmptyScreenView. Inflate creates the tree and bind finds the child by id, returning the holder
 * or throwing with the resource name of the missing id.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.customview.EmptyScreenView;
import com.zenterel.userjobs.R;

public final class ViewCardLockedFeedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EmptyScreenView emptyView;

  private ViewCardLockedFeedBinding(@NonNull NestedScrollView rootView,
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
  public static ViewCardLockedFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardLockedFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent gives layout params only; adding the view is left to
    // the check below.
    View root = inflater.inflate(R.layout.view_card_locked_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardLockedFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      // Returns null when no view with this id exists under the root, which sends control to the
      // throw.
      EmptyScreenView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException even after the
      // child was found.
      return new ViewCardLockedFeedBinding((NestedScrollView) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
