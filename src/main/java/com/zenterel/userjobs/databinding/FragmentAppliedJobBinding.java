/*
 * Binds the applied-jobs layout, whose ConstraintLayout root holds a RecyclerView. inflate builds
 * the tree and hands it to bind, which casts the root and finds the list by ID. If the list is
 * absent, bind throws instead of returning.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.userjobs.R;

public final class FragmentAppliedJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout appliedJobListLayout;

  @NonNull
  public final RecyclerView rv;

  private FragmentAppliedJobBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appliedJobListLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.appliedJobListLayout = appliedJobListLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppliedJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppliedJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_applied_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppliedJobBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup block, so a root of the wrong type throws
    // ClassCastException before any ID is checked.
    ConstraintLayout appliedJobListLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentAppliedJobBinding((ConstraintLayout) rootView, appliedJobListLayout, rv);
    }
    // Reached only when rv is missing. getResourceName turns the int ID into a readable name of
    // the form package:id/rv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
