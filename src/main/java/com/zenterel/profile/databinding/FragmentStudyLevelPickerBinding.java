/*
 * Wraps the study level picker layout, whose children are a back button, a toolbar with its title
 * and a RecyclerView. Both inflate overloads inflate R.layout.fragment_study_level_picker and pass
 * the result to bind. bind finds each child by id in a fixed order and builds the binding only if
 * every one is present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;

public final class FragmentStudyLevelPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final ConstraintLayout bottomSheetStudyLevelPickerLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is the framework android.widget.Toolbar, so the view with this id must be that class or a
   * subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentStudyLevelPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBt, @NonNull ConstraintLayout bottomSheetStudyLevelPickerLayout,
      @NonNull RecyclerView rv, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.bottomSheetStudyLevelPickerLayout = bottomSheetStudyLevelPickerLayout;
    this.rv = rv;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyLevelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyLevelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added manually rather than attached by the inflater, so the returned binding
    // always wraps the inflated layout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_study_level_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyLevelPickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.back_bt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      // This field is the root cast to ConstraintLayout, not a separate child, so it and getRoot
      // return the same view.
      ConstraintLayout bottomSheetStudyLevelPickerLayout = (ConstraintLayout) rootView;

      // Lookups stop at the first failure, so if both rv and toolbar are missing only rv is
      // reported.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentStudyLevelPickerBinding((ConstraintLayout) rootView, backBt,
          bottomSheetStudyLevelPickerLayout, rv, toolbar, toolbarTitle);
    }
    // id holds the failing lookup's id; for example, a missing toolbar_title produces a message
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
