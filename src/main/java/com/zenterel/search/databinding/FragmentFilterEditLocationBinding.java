/*
 * Binds the edit-location filter layout: a text input layout and its edit text, an error text and
 * a delete button under a ConstraintLayout root. The inflate overloads load that layout and
 * delegate to bind. bind casts the root first and then resolves the four children by id in order.
 * It yields a holder with every field set, or throws for the first child it cannot find.
 */
package com.zenterel.search.databinding;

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
import com.zenterel.search.R;

public final class FragmentFilterEditLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view cast to ConstraintLayout, so it is the same object as rootView and
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout fgFilterEditLocationContainer;

  @NonNull
  public final Button fgFilterEditLocationDeleteBt;

  @NonNull
  public final TextView fgFilterEditLocationError;

  @NonNull
  public final TextInputEditText fgFilterEditLocationEt;

  @NonNull
  public final TextInputLayout fgFilterEditLocationTil;

  private FragmentFilterEditLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fgFilterEditLocationContainer,
      @NonNull Button fgFilterEditLocationDeleteBt, @NonNull TextView fgFilterEditLocationError,
      @NonNull TextInputEditText fgFilterEditLocationEt,
      @NonNull TextInputLayout fgFilterEditLocationTil) {
    this.rootView = rootView;
    this.fgFilterEditLocationContainer = fgFilterEditLocationContainer;
    this.fgFilterEditLocationDeleteBt = fgFilterEditLocationDeleteBt;
    this.fgFilterEditLocationError = fgFilterEditLocationError;
    this.fgFilterEditLocationEt = fgFilterEditLocationEt;
    this.fgFilterEditLocationTil = fgFilterEditLocationTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterEditLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterEditLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters, because attachToRoot is false.
    // Attaching happens afterwards on request and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_edit_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterEditLocationBinding bind(@NonNull View rootView) {
    // On a missing child view, control leaves the block with its id still in `id`.
    int id;
    missingId: {
      // Unlike the other lookups, the root cast comes first here, so a root of the wrong type
      // throws ClassCastException before any child is searched for.
      ConstraintLayout fgFilterEditLocationContainer = (ConstraintLayout) rootView;

      id = R.id.fg_filter_edit_location_delete_bt;
      Button fgFilterEditLocationDeleteBt = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterEditLocationDeleteBt == null) {
        break missingId;
      }

      id = R.id.fg_filter_edit_location_error;
      TextView fgFilterEditLocationError = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterEditLocationError == null) {
        break missingId;
      }

      // The edit text and its input layout are each found from the root by their own id. Neither
      // is reached through the other.
      id = R.id.fg_filter_edit_location_et;
      TextInputEditText fgFilterEditLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterEditLocationEt == null) {
        break missingId;
      }

      id = R.id.fg_filter_edit_location_til;
      TextInputLayout fgFilterEditLocationTil = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterEditLocationTil == null) {
        break missingId;
      }

      return new FragmentFilterEditLocationBinding((ConstraintLayout) rootView,
          fgFilterEditLocationContainer, fgFilterEditLocationDeleteBt, fgFilterEditLocationError,
          fgFilterEditLocationEt, fgFilterEditLocationTil);
    }
    // Reached only through a break, with id naming the first child found missing. For example, if
    // the delete button is present but the error text is absent, the message ends with the
    // resource name of fg_filter_edit_location_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
