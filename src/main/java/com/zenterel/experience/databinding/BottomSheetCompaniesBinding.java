/*
 * Binds the bottom_sheet_companies layout to typed fields: two ImageViews, a MaterialCardView, a
 * FixedKeyboardEditText, a RecyclerView and a plain View. Both inflate overloads end in bind. bind
 * looks up the six required children by id and throws naming the first one absent, so a built
 * binding never holds a missing view. bottomSheetFilterLocationLayout is not looked up: it is the
 * root cast to ConstraintLayout, and the same object getRoot returns.
 */
package com.zenterel.experience.databinding;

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
import com.zenterel.experience.R;
import com.zenterel.uicommon.FixedKeyboardEditText;

public final class BottomSheetCompaniesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Same object as the root; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout bottomSheetFilterLocationLayout;

  @NonNull
  public final MaterialCardView companiesContainer;

  @NonNull
  public final FixedKeyboardEditText companiesEt;

  @NonNull
  public final ImageView eraseButton;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after each argument was checked to be non-null.
   */
  private BottomSheetCompaniesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout bottomSheetFilterLocationLayout,
      @NonNull MaterialCardView companiesContainer, @NonNull FixedKeyboardEditText companiesEt,
      @NonNull ImageView eraseButton, @NonNull RecyclerView rv, @NonNull View view) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomSheetFilterLocationLayout = bottomSheetFilterLocationLayout;
    this.companiesContainer = companiesContainer;
    this.companiesEt = companiesEt;
    this.eraseButton = eraseButton;
    this.rv = rv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCompaniesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying only layout params. Adding by hand afterwards keeps
    // the view passed to bind the layout root, not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_companies, parent, false);
    // Throws if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCompaniesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it on the failing view. For example, with
    // back_button found but companies_container absent, the error names companies_container and
    // the later lookups are skipped.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, after back_button has already
      // been found.
      ConstraintLayout bottomSheetFilterLocationLayout = (ConstraintLayout) rootView;

      id = R.id.companies_container;
      MaterialCardView companiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (companiesContainer == null) {
        break missingId;
      }

      id = R.id.companies_et;
      FixedKeyboardEditText companiesEt = ViewBindings.findChildViewById(rootView, id);
      if (companiesEt == null) {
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

      // Looked up and required like the others, but kept only as a plain View.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new BottomSheetCompaniesBinding((ConstraintLayout) rootView, backButton,
          bottomSheetFilterLocationLayout, companiesContainer, companiesEt, eraseButton, rv, view);
    }
    // getResourceName maps the int id to its name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
