/*
 * Binds the views of the fragment_home layout to typed final fields, so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree and end in bind, and bind can
 * also take a tree that was inflated elsewhere. bind looks up each required child by resource id
 * and stops at the first absent one, throwing with that id's resource name. Otherwise it builds a
 * holder whose fields all point into that same tree. getRoot returns the top CoordinatorLayout,
 * which is also exposed as fgHomeSv.
 */
package com.zenterel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.home.R;
import com.zenterel.uicommon.customview.NextLoadingButton;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as fgHomeSv, since bind casts the root view for
   * both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout fgHomeClContainer;

  @NonNull
  public final TextView fgHomeJobEmptyTvErrorMsg;

  @NonNull
  public final LinearLayout fgHomeJobErrorLayout;

  @NonNull
  public final NextLoadingButton fgHomeJobErrorRetryBt;

  @NonNull
  public final RecyclerView fgHomeJobRv;

  @NonNull
  public final TextView fgHomeJobTvErrorMsg;

  /**
   * Not found by id: bind fills it with the root view itself, so no missing-view check guards it.
   */
  @NonNull
  public final CoordinatorLayout fgHomeSv;

  @NonNull
  public final SwipeRefreshLayout fgHomeSwipeRefreshLayout;

  @NonNull
  public final FrameLayout fgSearchCdHeader;

  @NonNull
  public final TextInputEditText fgSearchEtHeader;

  @NonNull
  public final TextInputLayout searchContainer;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout fgHomeClContainer, @NonNull TextView fgHomeJobEmptyTvErrorMsg,
      @NonNull LinearLayout fgHomeJobErrorLayout,
      @NonNull NextLoadingButton fgHomeJobErrorRetryBt, @NonNull RecyclerView fgHomeJobRv,
      @NonNull TextView fgHomeJobTvErrorMsg, @NonNull CoordinatorLayout fgHomeSv,
      @NonNull SwipeRefreshLayout fgHomeSwipeRefreshLayout,
      @NonNull FrameLayout fgSearchCdHeader, @NonNull TextInputEditText fgSearchEtHeader,
      @NonNull TextInputLayout searchContainer) {
    this.rootView = rootView;
    this.fgHomeClContainer = fgHomeClContainer;
    this.fgHomeJobEmptyTvErrorMsg = fgHomeJobEmptyTvErrorMsg;
    this.fgHomeJobErrorLayout = fgHomeJobErrorLayout;
    this.fgHomeJobErrorRetryBt = fgHomeJobErrorRetryBt;
    this.fgHomeJobRv = fgHomeJobRv;
    this.fgHomeJobTvErrorMsg = fgHomeJobTvErrorMsg;
    this.fgHomeSv = fgHomeSv;
    this.fgHomeSwipeRefreshLayout = fgHomeSwipeRefreshLayout;
    this.fgSearchCdHeader = fgSearchCdHeader;
    this.fgSearchEtHeader = fgSearchEtHeader;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the tree comes back detached, and the root's layout parameters
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs, while a non-null
    // parent still supplies layout parameters. Attaching is done separately, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is set before each lookup, a break leaves it holding the id of the view that
    // failed. For example, if both the RecyclerView and the swipe refresh layout are absent, the
    // checks stop at fg_home_job_rv and only that id is reported.
    missingId: {
      id = R.id.fg_home_cl_container;
      ConstraintLayout fgHomeClContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeClContainer == null) {
        break missingId;
      }

      id = R.id.fg_home_job_empty_tv_error_msg;
      TextView fgHomeJobEmptyTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobEmptyTvErrorMsg == null) {
        break missingId;
      }

      id = R.id.fg_home_job_error_layout;
      LinearLayout fgHomeJobErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobErrorLayout == null) {
        break missingId;
      }

      id = R.id.fg_home_job_error_retry_bt;
      NextLoadingButton fgHomeJobErrorRetryBt = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobErrorRetryBt == null) {
        break missingId;
      }

      id = R.id.fg_home_job_rv;
      RecyclerView fgHomeJobRv = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobRv == null) {
        break missingId;
      }

      id = R.id.fg_home_job_tv_error_msg;
      TextView fgHomeJobTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobTvErrorMsg == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, this cast throws ClassCastException rather than
      // the missing-view exception.
      CoordinatorLayout fgHomeSv = (CoordinatorLayout) rootView;

      id = R.id.fg_home_swipe_refresh_layout;
      SwipeRefreshLayout fgHomeSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fg_search_cd_header;
      FrameLayout fgSearchCdHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchCdHeader == null) {
        break missingId;
      }

      id = R.id.fg_search_et_header;
      TextInputEditText fgSearchEtHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchEtHeader == null) {
        break missingId;
      }

      id = R.id.search_container;
      TextInputLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, fgHomeClContainer,
          fgHomeJobEmptyTvErrorMsg, fgHomeJobErrorLayout, fgHomeJobErrorRetryBt, fgHomeJobRv,
          fgHomeJobTvErrorMsg, fgHomeSv, fgHomeSwipeRefreshLayout, fgSearchCdHeader,
          fgSearchEtHeader, searchContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
