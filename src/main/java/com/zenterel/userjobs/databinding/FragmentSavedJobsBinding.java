/*
 * Binds the saved-jobs layout: a CoordinatorLayout root containing a SwipeRefreshLayout, a
 * RecyclerView, a NestedScrollView, an EmptyScreenView, two ConstraintLayouts, a LinearLayout, a
 * TextView and a NextLoadingButton. inflate builds the tree and delegates to bind. bind resolves
 * nine children by ID in a fixed order and stops at the first one missing, throwing with its
 * resource name. The root is exposed twice, as rootView through getRoot() and as fgHomeSv, which
 * bind fills by casting the root instead of searching for it.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.customview.EmptyScreenView;
import com.zenterel.uicommon.customview.NextLoadingButton;
import com.zenterel.userjobs.R;

public final class FragmentSavedJobsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyScreenView emptyView;

  /**
   * Not a child view: bind assigns the root itself here, so this equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout fgHomeSv;

  @NonNull
  public final ConstraintLayout fgSavedJobsClContainer;

  @NonNull
  public final ConstraintLayout fgSavedJobsEmptyListLayout;

  @NonNull
  public final TextView fgSavedJobsEmptyTvErrorMsg;

  @NonNull
  public final LinearLayout fgSavedJobsErrorLayout;

  @NonNull
  public final NextLoadingButton fgSavedJobsErrorRetryBt;

  @NonNull
  public final SwipeRefreshLayout fgSavedJobsLayout;

  @NonNull
  public final RecyclerView fgSavedJobsRv;

  /**
   * Unlike the other IDs, this view's ID is camelCase, and bind uses R.id.nestedScrollView exactly
   * as written.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every lookup has returned
   * non-null.
   */
  private FragmentSavedJobsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyScreenView emptyView, @NonNull CoordinatorLayout fgHomeSv,
      @NonNull ConstraintLayout fgSavedJobsClContainer,
      @NonNull ConstraintLayout fgSavedJobsEmptyListLayout,
      @NonNull TextView fgSavedJobsEmptyTvErrorMsg, @NonNull LinearLayout fgSavedJobsErrorLayout,
      @NonNull NextLoadingButton fgSavedJobsErrorRetryBt,
      @NonNull SwipeRefreshLayout fgSavedJobsLayout, @NonNull RecyclerView fgSavedJobsRv,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fgHomeSv = fgHomeSv;
    this.fgSavedJobsClContainer = fgSavedJobsClContainer;
    this.fgSavedJobsEmptyListLayout = fgSavedJobsEmptyListLayout;
    this.fgSavedJobsEmptyTvErrorMsg = fgSavedJobsEmptyTvErrorMsg;
    this.fgSavedJobsErrorLayout = fgSavedJobsErrorLayout;
    this.fgSavedJobsErrorRetryBt = fgSavedJobsErrorRetryBt;
    this.fgSavedJobsLayout = fgSavedJobsLayout;
    this.fgSavedJobsRv = fgSavedJobsRv;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedJobsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives this layout's CoordinatorLayout
    // root, not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_saved_jobs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedJobsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, on break, it holds the view that was not found. The
    // order is empty_view, cl_container, empty_list_layout, empty_tv_error_msg, error_layout,
    // error_retry_bt, layout, rv, nestedScrollView.
    missingId: {
      id = R.id.empty_view;
      EmptyScreenView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // This cast runs only after empty_view is found. If empty_view is missing, the missing-ID
      // error is reported even when the root is also of the wrong type.
      CoordinatorLayout fgHomeSv = (CoordinatorLayout) rootView;

      id = R.id.fg_saved_jobs_cl_container;
      ConstraintLayout fgSavedJobsClContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgSavedJobsClContainer == null) {
        break missingId;
      }

      id = R.id.fg_saved_jobs_empty_list_layout;
      ConstraintLayout fgSavedJobsEmptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgSavedJobsEmptyListLayout == null) {
        break missingId;
      }

      id = R.id.fg_saved_jobs_empty_tv_error_msg;
      TextView fgSavedJobsEmptyTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (fgSavedJobsEmptyTvErrorMsg == null) {
        break missingId;
      }

      id = R.id.fg_saved_jobs_error_layout;
      LinearLayout fgSavedJobsErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgSavedJobsErrorLayout == null) {
        break missingId;
      }

      id = R.id.fg_saved_jobs_error_retry_bt;
      NextLoadingButton fgSavedJobsErrorRetryBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSavedJobsErrorRetryBt == null) {
        break missingId;
      }

      id = R.id.fg_saved_jobs_layout;
      SwipeRefreshLayout fgSavedJobsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgSavedJobsLayout == null) {
        break missingId;
      }

      id = R.id.fg_saved_jobs_rv;
      RecyclerView fgSavedJobsRv = ViewBindings.findChildViewById(rootView, id);
      if (fgSavedJobsRv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast a second time here. It is the same object as fgHomeSv, so any type error
      // would already have surfaced above.
      return new FragmentSavedJobsBinding((CoordinatorLayout) rootView, emptyView, fgHomeSv,
          fgSavedJobsClContainer, fgSavedJobsEmptyListLayout, fgSavedJobsEmptyTvErrorMsg,
          fgSavedJobsErrorLayout, fgSavedJobsErrorRetryBt, fgSavedJobsLayout, fgSavedJobsRv,
          nestedScrollView);
    }
    // For example, if fg_saved_jobs_rv is absent, the six lookups before it succeed, id holds
    // R.id.fg_saved_jobs_rv and nestedScrollView is never searched. The message then ends with
    // package:id/fg_saved_jobs_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
