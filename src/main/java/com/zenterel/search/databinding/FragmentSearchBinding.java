/*
 * Holds the views of the search screen layout, whose root is a CoordinatorLayout, as final fields
 * ready for use after a single lookup pass. inflate builds the tree from R.layout.fragment_search
 * and forwards the root to bind. bind finds all nine child views by id in a fixed order. It then
 * either passes them with the cast root to the private constructor or throws for the first one
 * missing. No field here aliases the root: the ConstraintLayout container is found as a child like
 * the rest.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.search.R;
import com.zenterel.uicommon.customview.NextLoadingButton;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Its type must be CoordinatorLayout, or the
   * cast in bind fails.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout fgSearchCdHeader;

  @NonNull
  public final ConstraintLayout fgSearchClContainer;

  @NonNull
  public final NextLoadingButton fgSearchErrorRetryBt;

  @NonNull
  public final TextInputEditText fgSearchEtHeader;

  @NonNull
  public final ImageView fgSearchIvSearchFilter;

  @NonNull
  public final TextView fgSearchIvSearchFilterBadge;

  @NonNull
  public final RecyclerView fgSearchRv;

  @NonNull
  public final TextInputLayout fgSearchTilHeader;

  @NonNull
  public final TextView fgSearchTvError;

  /**
   * Called only from bind once every view has been found, so no field is ever null.
   */
  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout fgSearchCdHeader, @NonNull ConstraintLayout fgSearchClContainer,
      @NonNull NextLoadingButton fgSearchErrorRetryBt, @NonNull TextInputEditText fgSearchEtHeader,
      @NonNull ImageView fgSearchIvSearchFilter, @NonNull TextView fgSearchIvSearchFilterBadge,
      @NonNull RecyclerView fgSearchRv, @NonNull TextInputLayout fgSearchTilHeader,
      @NonNull TextView fgSearchTvError) {
    this.rootView = rootView;
    this.fgSearchCdHeader = fgSearchCdHeader;
    this.fgSearchClContainer = fgSearchClContainer;
    this.fgSearchErrorRetryBt = fgSearchErrorRetryBt;
    this.fgSearchEtHeader = fgSearchEtHeader;
    this.fgSearchIvSearchFilter = fgSearchIvSearchFilter;
    this.fgSearchIvSearchFilterBadge = fgSearchIvSearchFilterBadge;
    this.fgSearchRv = fgSearchRv;
    this.fgSearchTilHeader = fgSearchTilHeader;
    this.fgSearchTvError = fgSearchTvError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the current lookup, so breaking out of this block leaves it naming the missing
    // view. Lookups run in the order below, so when several views are absent only the first is
    // reported; for example, a missing header and retry button report fg_search_cd_header.
    missingId: {
      id = R.id.fg_search_cd_header;
      // The search covers the root's descendants only, and yields null if rootView is not a
      // ViewGroup.
      LinearLayout fgSearchCdHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchCdHeader == null) {
        break missingId;
      }

      id = R.id.fg_search_cl_container;
      ConstraintLayout fgSearchClContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchClContainer == null) {
        break missingId;
      }

      id = R.id.fg_search_error_retry_bt;
      NextLoadingButton fgSearchErrorRetryBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchErrorRetryBt == null) {
        break missingId;
      }

      id = R.id.fg_search_et_header;
      TextInputEditText fgSearchEtHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchEtHeader == null) {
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

      id = R.id.fg_search_til_header;
      TextInputLayout fgSearchTilHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchTilHeader == null) {
        break missingId;
      }

      id = R.id.fg_search_tv_error;
      TextView fgSearchTvError = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchTvError == null) {
        break missingId;
      }

      // The root is cast only after all lookups have succeeded; a root of another type raises
      // ClassCastException here.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, fgSearchCdHeader,
          fgSearchClContainer, fgSearchErrorRetryBt, fgSearchEtHeader, fgSearchIvSearchFilter,
          fgSearchIvSearchFilterBadge, fgSearchRv, fgSearchTilHeader, fgSearchTvError);
    }
    // The thrown message carries the resource name in package:type/entry form, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
