/*
 * Holds typed references to the views of the language-list layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and then pass it to bind.
 * bind can also be given an existing tree directly. bind looks up each required child by id and
 * either returns a filled binding or throws a NullPointerException naming the first id it could
 * not find. The root ConstraintLayout is stored twice, as rootView and as fgAddLanguageContainer.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentLanguageListBinding implements ViewBinding {
  /**
   * Same object as fgAddLanguageContainer, because bind casts the root view into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fgAddLanguageContainer;

  @NonNull
  public final Button fgLanguageListBtnAdd;

  @NonNull
  public final MainButtonView fgLanguageListBtnConfirm;

  @NonNull
  public final TextView fgLanguageListError;

  @NonNull
  public final RecyclerView fgLanguageListRv;

  @NonNull
  public final TextView fgLanguageListTitle;

  private FragmentLanguageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fgAddLanguageContainer, @NonNull Button fgLanguageListBtnAdd,
      @NonNull MainButtonView fgLanguageListBtnConfirm, @NonNull TextView fgLanguageListError,
      @NonNull RecyclerView fgLanguageListRv, @NonNull TextView fgLanguageListTitle) {
    this.rootView = rootView;
    this.fgAddLanguageContainer = fgAddLanguageContainer;
    this.fgLanguageListBtnAdd = fgLanguageListBtnAdd;
    this.fgLanguageListBtnConfirm = fgLanguageListBtnConfirm;
    this.fgLanguageListError = fgLanguageListError;
    this.fgLanguageListRv = fgLanguageListRv;
    this.fgLanguageListTitle = fgLanguageListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while leaving it detached; it is added by hand below only when asked.
    View root = inflater.inflate(R.layout.fragment_language_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so it can be reported.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id holds
    // exactly the id that was not found. The return inside is reached only if all five lookups
    // succeed.
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout fgAddLanguageContainer = (ConstraintLayout) rootView;

      id = R.id.fg_language_list_btn_add;
      Button fgLanguageListBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (fgLanguageListBtnAdd == null) {
        break missingId;
      }

      id = R.id.fg_language_list_btn_confirm;
      MainButtonView fgLanguageListBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgLanguageListBtnConfirm == null) {
        break missingId;
      }

      id = R.id.fg_language_list_error;
      TextView fgLanguageListError = ViewBindings.findChildViewById(rootView, id);
      if (fgLanguageListError == null) {
        break missingId;
      }

      id = R.id.fg_language_list_rv;
      RecyclerView fgLanguageListRv = ViewBindings.findChildViewById(rootView, id);
      if (fgLanguageListRv == null) {
        break missingId;
      }

      id = R.id.fg_language_list_title;
      TextView fgLanguageListTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgLanguageListTitle == null) {
        break missingId;
      }

      return new FragmentLanguageListBinding((ConstraintLayout) rootView,
          fgAddLanguageContainer, fgLanguageListBtnAdd, fgLanguageListBtnConfirm,
          fgLanguageListError, fgLanguageListRv, fgLanguageListTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing add button gives a message
    // ending in com.zenterel.profile:id/fg_language_list_btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
