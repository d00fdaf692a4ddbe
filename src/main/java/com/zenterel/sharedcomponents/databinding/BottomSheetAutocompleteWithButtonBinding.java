/*
 * Holds typed references to the views of the autocomplete bottom sheet that also carries a confirm
 * button. The flow matches the plain autocomplete sheet: inflate builds the tree from the layout
 * resource, then bind looks up each child by id and either builds the holder or throws naming the
 * first absent id. Unlike that sheet, the text field is bound as a plain EditText, and the confirm
 * button is a required child, so a layout without it cannot be bound.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.sharedcomponents.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class BottomSheetAutocompleteWithButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and as bottomSheetAutocompleteLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout bottomSheetAutocompleteLayout;

  @NonNull
  public final ImageView bottomSheetWithButtonBtBack;

  @NonNull
  public final ImageView bottomSheetWithButtonBtErase;

  /**
   * Looked up like the other children; its absence makes bind throw instead of leaving this null.
   */
  @NonNull
  public final MainButtonView bottomSheetWithButtonBtnConfirm;

  @NonNull
  public final EditText bottomSheetWithButtonEtAutocomplete;

  @NonNull
  public final MaterialCardView bottomSheetWithButtonLayoutEditText;

  @NonNull
  public final RecyclerView bottomSheetWithButtonRvAutocomplete;

  @NonNull
  public final View view;

  private BottomSheetAutocompleteWithButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetAutocompleteLayout,
      @NonNull ImageView bottomSheetWithButtonBtBack,
      @NonNull ImageView bottomSheetWithButtonBtErase,
      @NonNull MainButtonView bottomSheetWithButtonBtnConfirm,
      @NonNull EditText bottomSheetWithButtonEtAutocomplete,
      @NonNull MaterialCardView bottomSheetWithButtonLayoutEditText,
      @NonNull RecyclerView bottomSheetWithButtonRvAutocomplete, @NonNull View view) {
    this.rootView = rootView;
    this.bottomSheetAutocompleteLayout = bottomSheetAutocompleteLayout;
    this.bottomSheetWithButtonBtBack = bottomSheetWithButtonBtBack;
    this.bottomSheetWithButtonBtErase = bottomSheetWithButtonBtErase;
    this.bottomSheetWithButtonBtnConfirm = bottomSheetWithButtonBtnConfirm;
    this.bottomSheetWithButtonEtAutocomplete = bottomSheetWithButtonEtAutocomplete;
    this.bottomSheetWithButtonLayoutEditText = bottomSheetWithButtonLayoutEditText;
    this.bottomSheetWithButtonRvAutocomplete = bottomSheetWithButtonRvAutocomplete;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached and without parent layout parameters; the caller places
   * it.
   */
  @NonNull
  public static BottomSheetAutocompleteWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAutocompleteWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root; the parent is
    // passed only for layout parameters and attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_autocomplete_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAutocompleteWithButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup, so breaking out leaves it on the first missing view.
    // Order is back, erase, confirm, edit text, card, list, view: with confirm and list both
    // missing, the message names confirm.
    missingId: {
      // Throws ClassCastException before any lookup when the root is not a ConstraintLayout.
      ConstraintLayout bottomSheetAutocompleteLayout = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_with_button_bt_back;
      ImageView bottomSheetWithButtonBtBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWithButtonBtBack == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_with_button_bt_erase;
      ImageView bottomSheetWithButtonBtErase = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWithButtonBtErase == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_with_button_btn_confirm;
      MainButtonView bottomSheetWithButtonBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWithButtonBtnConfirm == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_with_button_et_autocomplete;
      EditText bottomSheetWithButtonEtAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWithButtonEtAutocomplete == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_with_button_layout_edit_text;
      MaterialCardView bottomSheetWithButtonLayoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWithButtonLayoutEditText == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_with_button_rv_autocomplete;
      RecyclerView bottomSheetWithButtonRvAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWithButtonRvAutocomplete == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so this id matches the view in this tree
      // and not one with the same id elsewhere on screen.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new BottomSheetAutocompleteWithButtonBinding((ConstraintLayout) rootView,
          bottomSheetAutocompleteLayout, bottomSheetWithButtonBtBack, bottomSheetWithButtonBtErase,
          bottomSheetWithButtonBtnConfirm, bottomSheetWithButtonEtAutocomplete,
          bottomSheetWithButtonLayoutEditText, bottomSheetWithButtonRvAutocomplete, view);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id;
    // otherwise it gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
