/*
 * Binds the view_empty_apply layout: a ConstraintLayout root holding one required EmptyScreenView.
 * Inflate creates the tree and bind looks up the child, returning the holder or throwing with the
 * missing id's resource name.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.customview.EmptyScreenView;
import com.zenterel.userjobs.R;

public final class ViewEmptyApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyScreenView emptyView;

  private ViewEmptyApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyScreenView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives layout params only; adding the view waits for the attachToParent
    // check.
    View root = inflater.inflate(R.layout.view_empty_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      // A null result means no view with this id under the root and leads to the throw below.
      EmptyScreenView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Same lookup as in ViewCardLockedFeedBinding, but the root must be a ConstraintLayout here
      // or this cast throws ClassCastException.
      return new ViewEmptyApplyBinding((ConstraintLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
