/*
 * Binds the view_result_percents layout: the static inflate methods build the view tree and hand
 * its root to bind. bind looks up the two required TextViews by id and wraps them, with the root,
 * in an immutable holder. A missing child stops binding with a NullPointerException naming that
 * id's resource, so a caller gets either every view or none.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;

public final class ViewResultPercentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView result;

  private ViewResultPercentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView result) {
    this.rootView = rootView;
    this.name = name;
    this.result = result;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultPercentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultPercentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Adding is done below, only when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_result_percents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultPercentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      return new ViewResultPercentsBinding((ConstraintLayout) rootView, name, result);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
