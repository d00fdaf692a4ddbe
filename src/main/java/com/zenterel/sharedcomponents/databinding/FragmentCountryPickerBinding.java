/*
 * Wraps the views of the fragment_country_picker layout in one object with a typed field per view,
 * so callers look each view up once. Both inflate overloads end in bind, and a caller holding an
 * already inflated root can call bind directly. bind resolves every required child by resource ID
 * and builds the instance only when all are present; otherwise it throws, naming the first ID it
 * could not find. getRoot returns the root that was passed to bind.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.sharedcomponents.R;
import com.zenterel.uicommon.FixedKeyboardEditText;

public final class FragmentCountryPickerBinding implements ViewBinding {
  /**
   * Root view of the layout; bottomSheetCountryPickerLayout refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout bottomSheetCountryPickerLayout;

  @NonNull
  public final MaterialCardView countryContainer;

  @NonNull
  public final FixedKeyboardEditText countryEt;

  @NonNull
  public final ImageView eraseButton;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private FragmentCountryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout bottomSheetCountryPickerLayout,
      @NonNull MaterialCardView countryContainer, @NonNull FixedKeyboardEditText countryEt,
      @NonNull ImageView eraseButton, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomSheetCountryPickerLayout = bottomSheetCountryPickerLayout;
    this.countryContainer = countryContainer;
    this.countryEt = countryEt;
    this.eraseButton = eraseButton;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root the parent's layout
    // params without adding it; the add, when asked for, is done here before binding.
    View root = inflater.inflate(R.layout.fragment_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing the result, so a break leaves id on the view
    // that was missing and falls through to the throw; only a full pass reaches the return.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this field, and the cast throws ClassCastException if
      // the layout's root isn't a ConstraintLayout.
      ConstraintLayout bottomSheetCountryPickerLayout = (ConstraintLayout) rootView;

      id = R.id.country_container;
      MaterialCardView countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = R.id.country_et;
      FixedKeyboardEditText countryEt = ViewBindings.findChildViewById(rootView, id);
      if (countryEt == null) {
        break missingId;
      }

      id = R.id.erase_button;
      ImageView eraseButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseButton == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentCountryPickerBinding((ConstraintLayout) rootView, backButton,
          bottomSheetCountryPickerLayout, countryContainer, countryEt, eraseButton, rv);
    }
    // getResourceName gives the full package:type/entry name, so a missing country_et is reported
    // by its name rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
