/*
 * Wraps the view_applied_job_list_error layout. Its ConstraintLayout root exposes no children as
 * fields, so the binding holds only the root. inflate creates the tree, attaches it only when
 * asked, and passes it to bind.
 */
package com.zenterel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenterel.home.R;

import java.util.Objects;

public final class ViewAppliedJobListErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewAppliedJobListErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppliedJobListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppliedJobListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_applied_job_list_error, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppliedJobListErrorBinding bind(@NonNull View rootView) {
    // With no child lookups, bind has only two checks. This null check throws a
    // NullPointerException labelled "rootView", and the cast below throws a ClassCastException for
    // a root that is not a ConstraintLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new ViewAppliedJobListErrorBinding((ConstraintLayout) rootView);
  }
}
