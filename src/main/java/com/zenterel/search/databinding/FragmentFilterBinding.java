/*
 * Wraps the main filter layout, which holds a results list, a see-result button and an error area
 * made of a layout, a message text and a retry button. inflate builds the tree and hands the root
 * to bind. bind looks up the five children by id, casts the root, and returns one holder or throws
 * on the first absent view. The screen can then toggle between list and error states through these
 * fields.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.search.R;
import com.zenterel.uicommon.customview.MainButtonView;
import com.zenterel.uicommon.customview.NextLoadingButton;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgFilterBtSeeResult;

  @NonNull
  public final LinearLayout fgFilterErrorLayout;

  @NonNull
  public final NextLoadingButton fgFilterErrorRetryBt;

  @NonNull
  public final RecyclerView fgFilterRv;

  @NonNull
  public final TextView fgFilterTvErrorMsg;

  /**
   * This is not a child view: bind stores the cast root here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgFilterBtSeeResult, @NonNull LinearLayout fgFilterErrorLayout,
      @NonNull NextLoadingButton fgFilterErrorRetryBt, @NonNull RecyclerView fgFilterRv,
      @NonNull TextView fgFilterTvErrorMsg, @NonNull ConstraintLayout frameLayout) {
    this.rootView = rootView;
    this.fgFilterBtSeeResult = fgFilterBtSeeResult;
    this.fgFilterErrorLayout = fgFilterErrorLayout;
    this.fgFilterErrorRetryBt = fgFilterErrorRetryBt;
    this.fgFilterRv = fgFilterRv;
    this.fgFilterTvErrorMsg = fgFilterTvErrorMsg;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root comes back for binding, and the parent only
    // shapes its layout parameters. With attachToParent true the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // On a missing child view, control leaves the block with its id still in `id`.
    int id;
    missingId: {
      // Lookups run in this order, and each null result stops the rest. If both the error layout
      // and the list are missing, the exception names only the error layout.
      id = R.id.fg_filter_bt_see_result;
      MainButtonView fgFilterBtSeeResult = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterBtSeeResult == null) {
        break missingId;
      }

      id = R.id.fg_filter_error_layout;
      LinearLayout fgFilterErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterErrorLayout == null) {
        break missingId;
      }

      id = R.id.fg_filter_error_retry_bt;
      NextLoadingButton fgFilterErrorRetryBt = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterErrorRetryBt == null) {
        break missingId;
      }

      id = R.id.fg_filter_rv;
      RecyclerView fgFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterRv == null) {
        break missingId;
      }

      id = R.id.fg_filter_tv_error_msg;
      TextView fgFilterTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterTvErrorMsg == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root of the wrong type fails with
      // ClassCastException only when every child was found.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      return new FragmentFilterBinding((ConstraintLayout) rootView, fgFilterBtSeeResult,
          fgFilterErrorLayout, fgFilterErrorRetryBt, fgFilterRv, fgFilterTvErrorMsg, frameLayout);
    }
    // id keeps the last value assigned before the break. For example, a missing retry button
    // leaves fg_filter_error_retry_bt here, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
