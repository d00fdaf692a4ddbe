/*
 * Holds typed references to every view of the autocomplete bottom-sheet layout so callers skip
 * repeated id lookups. The inflate overloads turn the layout resource into a view tree and pass
 * its root to bind. bind finds each required child by id and either builds the holder or throws,
 * naming the first id it could not find. All fields are final and set once in the private
 * constructor, so one holder always describes one fixed tree.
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

public final class BottomSheetAutocompleteBinding implements ViewBinding {
  /**
   * Exposed only through getRoot to meet the ViewBinding contract; bind passes the same object
   * here and as bottomSheetAutocompleteLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind fills it by casting the root itself, so it stands for the whole sheet
   * rather than a child.
   */
  @NonNull
  public final ConstraintLayout bottomSheetAutocompleteLayout;

  @NonNull
  public final ImageView bottomSheetBtBack;

  @NonNull
  public final ImageView bottomSheetBtErase;

  @NonNull
  public final FixedKeyboardEditText bottomSheetEtAutocomplete;

  @NonNull
  public final RecyclerView bottomSheetRvAutocomplete;

  @NonNull
  public final MaterialCardView layoutEditText;

  @NonNull
  public final View view;

  private BottomSheetAutocompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetAutocompleteLayout, @NonNull ImageView bottomSheetBtBack,
      @NonNull ImageView bottomSheetBtErase, @NonNull FixedKeyboardEditText bottomSheetEtAutocomplete,
      @NonNull RecyclerView bottomSheetRvAutocomplete, @NonNull MaterialCardView layoutEditText,
      @NonNull View view) {
    this.rootView = rootView;
    this.bottomSheetAutocompleteLayout = bottomSheetAutocompleteLayout;
    this.bottomSheetBtBack = bottomSheetBtBack;
    this.bottomSheetBtErase = bottomSheetBtErase;
    this.bottomSheetEtAutocomplete = bottomSheetEtAutocomplete;
    this.bottomSheetRvAutocomplete = bottomSheetRvAutocomplete;
    this.layoutEditText = layoutEditText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container, and the caller
   * must attach it where it is shown.
   */
  @NonNull
  public static BottomSheetAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not the parent.
    // The parent is still passed so its layout parameters apply, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.bottom_sheet_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAutocompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break out of this block leaves id holding
    // the view that was absent. Lookups run in this order: if both bottom_sheet_bt_erase and view
    // are missing, the error names bottom_sheet_bt_erase.
    missingId: {
      // This cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // before any child lookup.
      ConstraintLayout bottomSheetAutocompleteLayout = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_bt_back;
      ImageView bottomSheetBtBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBtBack == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_bt_erase;
      ImageView bottomSheetBtErase = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBtErase == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_et_autocomplete;
      FixedKeyboardEditText bottomSheetEtAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetEtAutocomplete == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_rv_autocomplete;
      RecyclerView bottomSheetRvAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRvAutocomplete == null) {
        break missingId;
      }

      id = R.id.layout_edit_text;
      MaterialCardView layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new BottomSheetAutocompleteBinding((ConstraintLayout) rootView,
          bottomSheetAutocompleteLayout, bottomSheetBtBack, bottomSheetBtErase,
          bottomSheetEtAutocomplete, bottomSheetRvAutocomplete, layoutEditText, view);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
