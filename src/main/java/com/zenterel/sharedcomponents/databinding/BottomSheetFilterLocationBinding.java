/*
 * Holds typed references to the views of the location-filter bottom sheet: back and erase buttons,
 * a location text field inside a card, an image, a result list and a plain view. inflate turns the
 * layout resource into a tree and passes it to bind. bind checks each required child by id and
 * either builds the holder or throws naming the first absent id. Here the root is cast partway
 * through the lookups rather than first, which changes which error surfaces when the tree is
 * malformed.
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

public final class BottomSheetFilterLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored as bottomSheetFilterLocationLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomSheetFilterBtBack;

  @NonNull
  public final ImageView bottomSheetFilterBtErase;

  @NonNull
  public final FixedKeyboardEditText bottomSheetFilterEtLocation;

  @NonNull
  public final ImageView bottomSheetFilterGoogleIv;

  @NonNull
  public final MaterialCardView bottomSheetFilterLayoutEditText;

  /**
   * Set from the cast root, not from an id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout bottomSheetFilterLocationLayout;

  @NonNull
  public final RecyclerView bottomSheetFilterRvLocation;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View bottomSheetFilterView;

  private BottomSheetFilterLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomSheetFilterBtBack, @NonNull ImageView bottomSheetFilterBtErase,
      @NonNull FixedKeyboardEditText bottomSheetFilterEtLocation,
      @NonNull ImageView bottomSheetFilterGoogleIv,
      @NonNull MaterialCardView bottomSheetFilterLayoutEditText,
      @NonNull ConstraintLayout bottomSheetFilterLocationLayout,
      @NonNull RecyclerView bottomSheetFilterRvLocation, @NonNull View bottomSheetFilterView) {
    this.rootView = rootView;
    this.bottomSheetFilterBtBack = bottomSheetFilterBtBack;
    this.bottomSheetFilterBtErase = bottomSheetFilterBtErase;
    this.bottomSheetFilterEtLocation = bottomSheetFilterEtLocation;
    this.bottomSheetFilterGoogleIv = bottomSheetFilterGoogleIv;
    this.bottomSheetFilterLayoutEditText = bottomSheetFilterLayoutEditText;
    this.bottomSheetFilterLocationLayout = bottomSheetFilterLocationLayout;
    this.bottomSheetFilterRvLocation = bottomSheetFilterRvLocation;
    this.bottomSheetFilterView = bottomSheetFilterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached root with no parent layout parameters; the caller must add it to a
   * container.
   */
  @NonNull
  public static BottomSheetFilterLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns this layout's root; the parent only supplies
    // layout parameters and attaching is done afterwards.
    View root = inflater.inflate(R.layout.bottom_sheet_filter_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so a break leaves id on the missing view. The order is
    // back, erase, location field, image, card, list, view; with the image and list both missing,
    // the message names the image.
    missingId: {
      id = R.id.bottom_sheet_filter_bt_back;
      ImageView bottomSheetFilterBtBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterBtBack == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_bt_erase;
      ImageView bottomSheetFilterBtErase = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterBtErase == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_et_location;
      FixedKeyboardEditText bottomSheetFilterEtLocation = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterEtLocation == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_google_iv;
      ImageView bottomSheetFilterGoogleIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterGoogleIv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_layout_edit_text;
      MaterialCardView bottomSheetFilterLayoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterLayoutEditText == null) {
        break missingId;
      }

      // The cast sits between lookups. With a root that is not a ConstraintLayout, the five
      // lookups above run first, and a missing id among them yields the NullPointerException
      // instead of ClassCastException.
      ConstraintLayout bottomSheetFilterLocationLayout = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_filter_rv_location;
      RecyclerView bottomSheetFilterRvLocation = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterRvLocation == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_view;
      View bottomSheetFilterView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterView == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same object, so getRoot and
      // bottomSheetFilterLocationLayout return one view.
      return new BottomSheetFilterLocationBinding((ConstraintLayout) rootView,
          bottomSheetFilterBtBack, bottomSheetFilterBtErase, bottomSheetFilterEtLocation,
          bottomSheetFilterGoogleIv, bottomSheetFilterLayoutEditText, bottomSheetFilterLocationLayout,
          bottomSheetFilterRvLocation, bottomSheetFilterView);
    }
    // Only a break reaches here; the numeric id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
