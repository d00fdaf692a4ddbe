/*
 * Wraps the country picker layout so callers reach its child views through typed fields instead of
 * repeated id lookups. Both inflate overloads build the tree from R.layout.fragment_country_picker
 * and pass it to bind, which finds each required child by id and hands them all to the private
 * constructor. The root is stored twice: once as the private rootView, and once as
 * bottomSheetCountryPickerLayout. A missing child stops binding with a NullPointerException naming
 * that id, so the layout file and this class must keep the same ids.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;
import com.zenterel.uicommon.FixedKeyboardEditText;

public final class FragmentCountryPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout bottomSheetCountryPickerLayout;

  @NonNull
  public final CardView countryContainer;

  @NonNull
  public final FixedKeyboardEditText countryEt;

  @NonNull
  public final ImageView eraseButton;

  @NonNull
  public final RecyclerView rv;

  private FragmentCountryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout bottomSheetCountryPickerLayout,
      @NonNull CardView countryContainer, @NonNull FixedKeyboardEditText countryEt,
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
    // With a null parent the inflater has no container LayoutParams to apply, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added afterwards, so root stays the inflated view
    // and not the parent; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryPickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This is the root itself cast, not a child lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException here, but only once back_button has been found.
      ConstraintLayout bottomSheetCountryPickerLayout = (ConstraintLayout) rootView;

      id = R.id.country_container;
      CardView countryContainer = ViewBindings.findChildViewById(rootView, id);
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
    // id still holds the last id tried; for example, if country_et is absent the message carries
    // the resource name of R.id.country_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
