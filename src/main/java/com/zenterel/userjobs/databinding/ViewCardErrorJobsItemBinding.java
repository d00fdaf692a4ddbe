/*
 * Binds the job error card: a LinearLayout root holding a TextView and a NextLoadingButton.
 * inflate builds the tree and delegates to bind. bind finds the message, casts the root into
 * fgHomeJobErrorLayout, and then finds the button. It constructs the binding only when both
 * children exist, and otherwise throws with the resource name of the first one missing.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.customview.NextLoadingButton;
import com.zenterel.userjobs.R;

public final class ViewCardErrorJobsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fgHomeJobEmptyTvErrorMsg;

  /**
   * The root itself, not a child. bind casts the root into this field, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout fgHomeJobErrorLayout;

  @NonNull
  public final NextLoadingButton fgHomeJobErrorRetryBt;

  private ViewCardErrorJobsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fgHomeJobEmptyTvErrorMsg, @NonNull LinearLayout fgHomeJobErrorLayout,
      @NonNull NextLoadingButton fgHomeJobErrorRetryBt) {
    this.rootView = rootView;
    this.fgHomeJobEmptyTvErrorMsg = fgHomeJobEmptyTvErrorMsg;
    this.fgHomeJobErrorLayout = fgHomeJobErrorLayout;
    this.fgHomeJobErrorRetryBt = fgHomeJobErrorRetryBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardErrorJobsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardErrorJobsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always sees this layout's LinearLayout root.
    // A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_card_error_jobs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardErrorJobsItemBinding bind(@NonNull View rootView) {
    int id;
    // The message view is checked first. If it is missing, the error names it and the retry button
    // is never searched.
    missingId: {
      id = R.id.fg_home_job_empty_tv_error_msg;
      TextView fgHomeJobEmptyTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobEmptyTvErrorMsg == null) {
        break missingId;
      }

      // This cast runs only after the message view is found. A root of the wrong type goes
      // unreported if the message view is already missing.
      LinearLayout fgHomeJobErrorLayout = (LinearLayout) rootView;

      id = R.id.fg_home_job_error_retry_bt;
      NextLoadingButton fgHomeJobErrorRetryBt = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobErrorRetryBt == null) {
        break missingId;
      }

      return new ViewCardErrorJobsItemBinding((LinearLayout) rootView, fgHomeJobEmptyTvErrorMsg,
          fgHomeJobErrorLayout, fgHomeJobErrorRetryBt);
    }
    // Reached with id set to whichever of the two lookups failed. getResourceName maps it to a
    // name such as package:id/fg_home_job_error_retry_bt for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
