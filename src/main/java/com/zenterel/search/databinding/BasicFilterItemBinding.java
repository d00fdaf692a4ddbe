/*
 * Binds basic_filter_item, a ConstraintLayout row with an icon, a title, a list text and a
 * counter, to typed fields. inflate and bind both finish in bind, which casts the root and then
 * resolves the four children. It returns a binding only when all of them are present.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.search.R;

public final class BasicFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; the root carries this ID, so bind takes it by
   * cast instead of searching.
   */
  @NonNull
  public final ConstraintLayout fgHomeEndListLayout;

  @NonNull
  public final ImageView filterItemIcon;

  @NonNull
  public final TextView filterItemListItemsTv;

  @NonNull
  public final TextView filterItemTitle;

  @NonNull
  public final TextView filterItemTvCounter;

  private BasicFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fgHomeEndListLayout, @NonNull ImageView filterItemIcon,
      @NonNull TextView filterItemListItemsTv, @NonNull TextView filterItemTitle,
      @NonNull TextView filterItemTvCounter) {
    this.rootView = rootView;
    this.fgHomeEndListLayout = fgHomeEndListLayout;
    this.filterItemIcon = filterItemIcon;
    this.filterItemListItemsTv = filterItemListItemsTv;
    this.filterItemTitle = filterItemTitle;
    this.filterItemTvCounter = filterItemTvCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.basic_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicFilterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // This cast runs before any ID is recorded, so a root of another type ends in
      // ClassCastException rather than the missing-view exception; no break comes before the first
      // assignment to id, which Java needs for the throw below.
      ConstraintLayout fgHomeEndListLayout = (ConstraintLayout) rootView;

      id = R.id.filter_item_icon;
      ImageView filterItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterItemIcon == null) {
        break missingId;
      }

      id = R.id.filter_item_list_items_tv;
      TextView filterItemListItemsTv = ViewBindings.findChildViewById(rootView, id);
      if (filterItemListItemsTv == null) {
        break missingId;
      }

      id = R.id.filter_item_title;
      TextView filterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitle == null) {
        break missingId;
      }

      id = R.id.filter_item_tv_counter;
      TextView filterItemTvCounter = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTvCounter == null) {
        break missingId;
      }

      return new BasicFilterItemBinding((ConstraintLayout) rootView, fgHomeEndListLayout,
          filterItemIcon, filterItemListItemsTv, filterItemTitle, filterItemTvCounter);
    }
    // If only the counter is absent, id equals R.id.filter_item_tv_counter here and the message
    // ends with id/filter_item_tv_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
