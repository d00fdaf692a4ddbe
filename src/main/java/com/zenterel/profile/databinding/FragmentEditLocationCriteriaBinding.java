/*
 * Gives typed access to the edit-location criteria layout. inflate creates the view tree from its
 * resource and bind resolves the delete button, error text, edit text and text-input layout by id.
 * The root ConstraintLayout also serves as the container field. Lookups run in a fixed order and
 * stop at the first missing view, which a NullPointerException reports by resource name.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.profile.R;

public final class FragmentEditLocationCriteriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fgCriteriaEditLocationContainer;

  @NonNull
  public final Button fgCriteriaEditLocationDeleteBt;

  @NonNull
  public final TextView fgCriteriaEditLocationError;

  @NonNull
  public final TextInputEditText fgCriteriaEditLocationEt;

  @NonNull
  public final TextInputLayout fgCriteriaEditLocationTil;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private FragmentEditLocationCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fgCriteriaEditLocationContainer,
      @NonNull Button fgCriteriaEditLocationDeleteBt,
      @NonNull TextView fgCriteriaEditLocationError,
      @NonNull TextInputEditText fgCriteriaEditLocationEt,
      @NonNull TextInputLayout fgCriteriaEditLocationTil) {
    this.rootView = rootView;
    this.fgCriteriaEditLocationContainer = fgCriteriaEditLocationContainer;
    this.fgCriteriaEditLocationDeleteBt = fgCriteriaEditLocationDeleteBt;
    this.fgCriteriaEditLocationError = fgCriteriaEditLocationError;
    this.fgCriteriaEditLocationEt = fgCriteriaEditLocationEt;
    this.fgCriteriaEditLocationTil = fgCriteriaEditLocationTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditLocationCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditLocationCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that addView below is the only place it joins parent.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_location_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditLocationCriteriaBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path can resolve the name of whichever id came
    // back null.
    int id;
    missingId: {
      // Taken from the root rather than looked up, because findChildViewById does not match the
      // view it is given. A root of any other type throws ClassCastException.
      ConstraintLayout fgCriteriaEditLocationContainer = (ConstraintLayout) rootView;

      id = R.id.fg_criteria_edit_location_delete_bt;
      Button fgCriteriaEditLocationDeleteBt = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaEditLocationDeleteBt == null) {
        break missingId;
      }

      id = R.id.fg_criteria_edit_location_error;
      TextView fgCriteriaEditLocationError = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaEditLocationError == null) {
        break missingId;
      }

      id = R.id.fg_criteria_edit_location_et;
      TextInputEditText fgCriteriaEditLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaEditLocationEt == null) {
        break missingId;
      }

      // The text-input layout and the edit text are separate required views. The edit text is
      // checked first, so if both are missing the error names fg_criteria_edit_location_et.
      id = R.id.fg_criteria_edit_location_til;
      TextInputLayout fgCriteriaEditLocationTil = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaEditLocationTil == null) {
        break missingId;
      }

      return new FragmentEditLocationCriteriaBinding((ConstraintLayout) rootView,
          fgCriteriaEditLocationContainer, fgCriteriaEditLocationDeleteBt,
          fgCriteriaEditLocationError, fgCriteriaEditLocationEt, fgCriteriaEditLocationTil);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
