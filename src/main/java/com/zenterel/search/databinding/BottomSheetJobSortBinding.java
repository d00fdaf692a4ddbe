/*
 * Binds bottom_sheet_job_sort, a LinearLayout holding a title and a recycler view, to typed
 * fields. Its field names and child IDs match those of the filter sub-items sheet binding. Each
 * binding still resolves them in its own inflated layout, so the two classes share no state.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.search.R;

public final class BottomSheetJobSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetFilterSubItemsRv;

  @NonNull
  public final TextView bottomSheetFilterSubItemsTitle;

  private BottomSheetJobSortBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomSheetFilterSubItemsRv,
      @NonNull TextView bottomSheetFilterSubItemsTitle) {
    this.rootView = rootView;
    this.bottomSheetFilterSubItemsRv = bottomSheetFilterSubItemsRv;
    this.bottomSheetFilterSubItemsTitle = bottomSheetFilterSubItemsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetJobSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetJobSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null; otherwise the parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_job_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetJobSortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.bottom_sheet_filter_sub_items_rv;
      RecyclerView bottomSheetFilterSubItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterSubItemsRv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_sub_items_title;
      TextView bottomSheetFilterSubItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterSubItemsTitle == null) {
        break missingId;
      }

      // Both children have been found by this point; the root cast is the last check and throws
      // ClassCastException if the root is not a LinearLayout.
      return new BottomSheetJobSortBinding((LinearLayout) rootView, bottomSheetFilterSubItemsRv,
          bottomSheetFilterSubItemsTitle);
    }
    // Only two IDs can appear here: the recycler view's or the title's, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
