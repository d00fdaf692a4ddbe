/*
 * Binds bottom_sheet_filter_sub_items, whose root is a NestedScrollView, to typed fields for a
 * title, a select-all row with its checkbox and text, a recycler view and a validate button.
 * Construction goes through inflate or directly through bind. bind checks six child IDs and takes
 * the seventh reference, the scroll view, from the root itself. The constructor is private, so
 * every instance has passed those checks.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.search.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class BottomSheetFilterSubItemsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MainButtonView bottomSheetFilterSubItemsBtValidate;

  /**
   * Same object as rootView: the scroll view is the layout root, so it is exposed both here and
   * through getRoot().
   */
  @NonNull
  public final NestedScrollView bottomSheetFilterSubItemsNsv;

  @NonNull
  public final RecyclerView bottomSheetFilterSubItemsRv;

  @NonNull
  public final CheckBox bottomSheetFilterSubItemsSelectAllCv;

  @NonNull
  public final LinearLayout bottomSheetFilterSubItemsSelectAllLayout;

  @NonNull
  public final TextView bottomSheetFilterSubItemsSelectAllTv;

  @NonNull
  public final TextView bottomSheetFilterSubItemsTitle;

  private BottomSheetFilterSubItemsBinding(@NonNull NestedScrollView rootView,
      @NonNull MainButtonView bottomSheetFilterSubItemsBtValidate,
      @NonNull NestedScrollView bottomSheetFilterSubItemsNsv,
      @NonNull RecyclerView bottomSheetFilterSubItemsRv,
      @NonNull CheckBox bottomSheetFilterSubItemsSelectAllCv,
      @NonNull LinearLayout bottomSheetFilterSubItemsSelectAllLayout,
      @NonNull TextView bottomSheetFilterSubItemsSelectAllTv,
      @NonNull TextView bottomSheetFilterSubItemsTitle) {
    this.rootView = rootView;
    this.bottomSheetFilterSubItemsBtValidate = bottomSheetFilterSubItemsBtValidate;
    this.bottomSheetFilterSubItemsNsv = bottomSheetFilterSubItemsNsv;
    this.bottomSheetFilterSubItemsRv = bottomSheetFilterSubItemsRv;
    this.bottomSheetFilterSubItemsSelectAllCv = bottomSheetFilterSubItemsSelectAllCv;
    this.bottomSheetFilterSubItemsSelectAllLayout = bottomSheetFilterSubItemsSelectAllLayout;
    this.bottomSheetFilterSubItemsSelectAllTv = bottomSheetFilterSubItemsSelectAllTv;
    this.bottomSheetFilterSubItemsTitle = bottomSheetFilterSubItemsTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterSubItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its own layout_ attributes yield no layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterSubItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root params of the parent's type;
    // the view is then added by hand only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_filter_sub_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterSubItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.bottom_sheet_filter_sub_items_bt_validate;
      // This check comes before the root cast below, so a missing validate button is reported by
      // ID even when the root is of the wrong type.
      MainButtonView bottomSheetFilterSubItemsBtValidate = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterSubItemsBtValidate == null) {
        break missingId;
      }

      // No lookup is done here because findChildViewById searches only below rootView and would
      // not match the root's own ID; the cast throws ClassCastException if the root is not a
      // NestedScrollView.
      NestedScrollView bottomSheetFilterSubItemsNsv = (NestedScrollView) rootView;

      id = R.id.bottom_sheet_filter_sub_items_rv;
      RecyclerView bottomSheetFilterSubItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterSubItemsRv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_sub_items_select_all_cv;
      CheckBox bottomSheetFilterSubItemsSelectAllCv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterSubItemsSelectAllCv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_sub_items_select_all_layout;
      // Each select-all view is looked up from the root on its own, so moving the checkbox or text
      // in or out of this row in the layout needs no change here.
      LinearLayout bottomSheetFilterSubItemsSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterSubItemsSelectAllLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_sub_items_select_all_tv;
      TextView bottomSheetFilterSubItemsSelectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterSubItemsSelectAllTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_sub_items_title;
      TextView bottomSheetFilterSubItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterSubItemsTitle == null) {
        break missingId;
      }

      return new BottomSheetFilterSubItemsBinding((NestedScrollView) rootView,
          bottomSheetFilterSubItemsBtValidate, bottomSheetFilterSubItemsNsv, bottomSheetFilterSubItemsRv,
          bottomSheetFilterSubItemsSelectAllCv, bottomSheetFilterSubItemsSelectAllLayout,
          bottomSheetFilterSubItemsSelectAllTv, bottomSheetFilterSubItemsTitle);
    }
    // For example, with only the title absent, all earlier lookups succeed, id is
    // R.id.bottom_sheet_filter_sub_items_title, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
