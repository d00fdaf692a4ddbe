/*
 * Binds the job-description section. inflate builds the view_job_details_description tree under a
 * ConstraintLayout, and bind fetches the error message, retry button, description WebView, title
 * and fold button by id. Callers read these views from the public fields of the returned instance.
 * A missing id aborts binding with a NullPointerException that names the id, so the fields are
 * never null.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.jobdetails.R;
import com.zenterel.uicommon.customview.NextLoadingButton;

public final class ViewJobDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvErrorMsg;

  /**
   * Retry control of the NextLoadingButton type; bind assigns the lookup result to that type, so
   * the view at this id has to be of that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final NextLoadingButton dialogDetailedAdItemFgTvErrorRetryBt;

  @NonNull
  public final WebView dialogDetailedAdItemFgTvJobDescriptionBodyWv;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvJobDescriptionTitle;

  @NonNull
  public final TextView foldButton;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  private ViewJobDetailsDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogDetailedAdItemFgTvErrorMsg,
      @NonNull NextLoadingButton dialogDetailedAdItemFgTvErrorRetryBt,
      @NonNull WebView dialogDetailedAdItemFgTvJobDescriptionBodyWv,
      @NonNull TextView dialogDetailedAdItemFgTvJobDescriptionTitle,
      @NonNull TextView foldButton, @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.dialogDetailedAdItemFgTvErrorMsg = dialogDetailedAdItemFgTvErrorMsg;
    this.dialogDetailedAdItemFgTvErrorRetryBt = dialogDetailedAdItemFgTvErrorRetryBt;
    this.dialogDetailedAdItemFgTvJobDescriptionBodyWv = dialogDetailedAdItemFgTvJobDescriptionBodyWv;
    this.dialogDetailedAdItemFgTvJobDescriptionTitle = dialogDetailedAdItemFgTvJobDescriptionTitle;
    this.foldButton = foldButton;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is deferred to the addView below; with attachToParent true, parent has to be
    // non-null there.
    View root = inflater.inflate(R.layout.view_job_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobDetailsDescriptionBinding bind(@NonNull View rootView) {
    // On a missing view, control leaves the block with id holding the failed lookup.
    int id;
    // Order of checks: error message, retry button, WebView, title, fold button. The first null
    // among them decides the reported id.
    missingId: {
      id = R.id.dialog_detailed_ad_item_fg_tv_error_msg;
      TextView dialogDetailedAdItemFgTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvErrorMsg == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_error_retry_bt;
      NextLoadingButton dialogDetailedAdItemFgTvErrorRetryBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvErrorRetryBt == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_job_description_body_wv;
      WebView dialogDetailedAdItemFgTvJobDescriptionBodyWv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvJobDescriptionBodyWv == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_job_description_title;
      TextView dialogDetailedAdItemFgTvJobDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvJobDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.fold_button;
      TextView foldButton = ViewBindings.findChildViewById(rootView, id);
      if (foldButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById only looks below it; a
      // root that is not a ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      return new ViewJobDetailsDescriptionBinding((ConstraintLayout) rootView,
          dialogDetailedAdItemFgTvErrorMsg, dialogDetailedAdItemFgTvErrorRetryBt,
          dialogDetailedAdItemFgTvJobDescriptionBodyWv, dialogDetailedAdItemFgTvJobDescriptionTitle,
          foldButton, linearLayout);
    }
    // Example: a layout missing only fold_button passes the four earlier lookups and leaves id at
    // R.id.fold_button, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
