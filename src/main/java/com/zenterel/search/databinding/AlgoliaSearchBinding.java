/*
 * Binds the algolia_search layout, whose root is a CoordinatorLayout, to typed fields for eight
 * required descendants: a toolbar and search view, the result list, an error text with its retry
 * button, and filter views. inflate builds the hierarchy and hands its root to bind, and bind may
 * also be called directly on a view already inflated from this layout. Either way bind is the
 * single place where the child IDs are checked, so a binding exists only when all eight were
 * found.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.search.R;
import com.zenterel.uicommon.customview.NextLoadingButton;

public final class AlgoliaSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NextLoadingButton fgSearchErrorRetryBt;

  @NonNull
  public final ImageView fgSearchIvSearchFilter;

  @NonNull
  public final TextView fgSearchIvSearchFilterBadge;

  @NonNull
  public final RecyclerView fgSearchRv;

  @NonNull
  public final TextView fgSearchTvError;

  @NonNull
  public final FrameLayout filters;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  private AlgoliaSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NextLoadingButton fgSearchErrorRetryBt, @NonNull ImageView fgSearchIvSearchFilter,
      @NonNull TextView fgSearchIvSearchFilterBadge, @NonNull RecyclerView fgSearchRv,
      @NonNull TextView fgSearchTvError, @NonNull FrameLayout filters,
      @NonNull SearchView searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fgSearchErrorRetryBt = fgSearchErrorRetryBt;
    this.fgSearchIvSearchFilter = fgSearchIvSearchFilter;
    this.fgSearchIvSearchFilterBadge = fgSearchIvSearchFilterBadge;
    this.fgSearchRv = fgSearchRv;
    this.fgSearchTvError = fgSearchTvError;
    this.filters = filters;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlgoliaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from its XML attributes; use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlgoliaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is passed only so the root receives layout params matching that
    // container type; attaching is left to the following addView so that the root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.algolia_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlgoliaSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.fg_search_error_retry_bt;
      // The lookup result is generic and takes the declared variable type, so a view with this ID
      // but of another class throws ClassCastException here rather than reaching the null check.
      NextLoadingButton fgSearchErrorRetryBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchErrorRetryBt == null) {
        break missingId;
      }

      id = R.id.fg_search_iv_search_filter;
      ImageView fgSearchIvSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchIvSearchFilter == null) {
        break missingId;
      }

      id = R.id.fg_search_iv_search_filter_badge;
      TextView fgSearchIvSearchFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchIvSearchFilterBadge == null) {
        break missingId;
      }

      id = R.id.fg_search_rv;
      RecyclerView fgSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchRv == null) {
        break missingId;
      }

      id = R.id.fg_search_tv_error;
      TextView fgSearchTvError = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchTvError == null) {
        break missingId;
      }

      id = R.id.filters;
      FrameLayout filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout whose root is not a
      // CoordinatorLayout passes all lookups and then fails with ClassCastException.
      return new AlgoliaSearchBinding((CoordinatorLayout) rootView, fgSearchErrorRetryBt,
          fgSearchIvSearchFilter, fgSearchIvSearchFilterBadge, fgSearchRv, fgSearchTvError, filters,
          searchView, toolbar);
    }
    // id names the lookup that broke out, for instance R.id.filters when the filter container is
    // absent; getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
