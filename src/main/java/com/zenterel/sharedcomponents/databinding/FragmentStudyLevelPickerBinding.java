/*
 * Gives typed access to the back button, list, toolbar and title of the
 * fragment_study_level_picker layout. inflate builds the view tree and hands it to bind, which
 * looks up the four children in a fixed order and returns an instance only if every one is found;
 * the first missing ID is reported in a thrown NullPointerException. The root itself doubles as
 * bottomSheetStudyLevelPickerLayout, so that field and getRoot return the same view.
 */
package com.zenterel.sharedcomponents.databinding;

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

import com.zenterel.sharedcomponents.R;

public final class FragmentStudyLevelPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final ConstraintLayout bottomSheetStudyLevelPickerLayout;

  @NonNull
  public final RecyclerView rv;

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
    View root = inflater.inflate(R.layout.fragment_study_level_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyLevelPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_bt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, after back_bt and before rv, so a root of
      // another class fails here with ClassCastException before the remaining lookups run.
      ConstraintLayout bottomSheetStudyLevelPickerLayout = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The found view is assigned to the framework android.widget.Toolbar type, so a view of an
      // unrelated class under this ID throws ClassCastException instead of reaching the null
      // check.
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
    // id still holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
