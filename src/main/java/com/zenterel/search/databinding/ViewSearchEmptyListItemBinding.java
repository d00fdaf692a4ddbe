/*
 * Binds one inflated view_search_empty_list_item layout to typed final fields: a ConstraintLayout
 * that holds an image and two text views. inflate creates the tree from the layout resource and
 * passes the root to bind. bind resolves the three children by id in a fixed order. It either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first id it did not find. The root has no public field and is reached only through getRoot.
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

public final class ViewSearchEmptyListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewSearchEmptyListItemIvNoResult;

  @NonNull
  public final TextView viewSearchEmptyListItemTvNoResultHead;

  @NonNull
  public final TextView viewSearchEmptyListItemTvNoResultSubhead;

  /**
   * The constructor is private, so bind is the only way to get an instance and its null checks
   * cannot be skipped.
   */
  private ViewSearchEmptyListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewSearchEmptyListItemIvNoResult,
      @NonNull TextView viewSearchEmptyListItemTvNoResultHead,
      @NonNull TextView viewSearchEmptyListItemTvNoResultSubhead) {
    this.rootView = rootView;
    this.viewSearchEmptyListItemIvNoResult = viewSearchEmptyListItemIvNoResult;
    this.viewSearchEmptyListItemTvNoResultHead = viewSearchEmptyListItemTvNoResultHead;
    this.viewSearchEmptyListItemTvNoResultSubhead = viewSearchEmptyListItemTvNoResultSubhead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchEmptyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchEmptyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built detached first, so the value handed to bind is the layout's
    // ConstraintLayout root. Inflating with attachment would return parent instead.
    View root = inflater.inflate(R.layout.view_search_empty_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchEmptyListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.view_search_empty_list_item_iv_no_result;
      ImageView viewSearchEmptyListItemIvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchEmptyListItemIvNoResult == null) {
        break missingId;
      }

      id = R.id.view_search_empty_list_item_tv_no_result_head;
      TextView viewSearchEmptyListItemTvNoResultHead = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchEmptyListItemTvNoResultHead == null) {
        break missingId;
      }

      id = R.id.view_search_empty_list_item_tv_no_result_subhead;
      TextView viewSearchEmptyListItemTvNoResultSubhead = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchEmptyListItemTvNoResultSubhead == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed. A missing child is therefore
      // reported before a wrong root type would raise a ClassCastException.
      return new ViewSearchEmptyListItemBinding((ConstraintLayout) rootView,
          viewSearchEmptyListItemIvNoResult, viewSearchEmptyListItemTvNoResultHead,
          viewSearchEmptyListItemTvNoResultSubhead);
    }
    // For example, a missing subhead gives a message ending in the entry name
    // view_search_empty_list_item_tv_no_result_subhead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
