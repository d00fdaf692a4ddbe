/*
 * Binds the view_card_no_jobs_item layout: a LinearLayout root with a description, an image and a
 * title. Inflate builds the tree and bind looks up the three children in a fixed order, casting
 * the root in between, then returns a holder or throws naming the first missing id.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.userjobs.R;

public final class ViewCardNoJobsItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView fgHomeJobEmptyListDescTv;

  public final ImageView fgHomeJobEmptyListIv;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by a lookup.
   */
  public final LinearLayout fgHomeJobEmptyListLayout;

  public final TextView fgHomeJobEmptyListTitleTv;

  private ViewCardNoJobsItemBinding(LinearLayout rootView, TextView fgHomeJobEmptyListDescTv,
      ImageView fgHomeJobEmptyListIv, LinearLayout fgHomeJobEmptyListLayout,
      TextView fgHomeJobEmptyListTitleTv) {
    this.rootView = rootView;
    this.fgHomeJobEmptyListDescTv = fgHomeJobEmptyListDescTv;
    this.fgHomeJobEmptyListIv = fgHomeJobEmptyListIv;
    this.fgHomeJobEmptyListLayout = fgHomeJobEmptyListLayout;
    this.fgHomeJobEmptyListTitleTv = fgHomeJobEmptyListTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardNoJobsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardNoJobsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so a non-null parent supplies layout params; the view is added
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_card_no_jobs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardNoJobsItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from here skips the return; id then holds the last id tried, which is the one
    // reported in the message below.
    missingId: {
      id = R.id.fg_home_job_empty_list_desc_tv;
      TextView fgHomeJobEmptyListDescTv = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobEmptyListDescTv == null) {
        break missingId;
      }

      id = R.id.fg_home_job_empty_list_iv;
      ImageView fgHomeJobEmptyListIv = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobEmptyListIv == null) {
        break missingId;
      }

      // The cast sits between lookups: if the description or image is missing that is reported
      // first, but a root that is not a LinearLayout throws ClassCastException before the title is
      // checked.
      LinearLayout fgHomeJobEmptyListLayout = (LinearLayout) rootView;

      id = R.id.fg_home_job_empty_list_title_tv;
      TextView fgHomeJobEmptyListTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobEmptyListTitleTv == null) {
        break missingId;
      }

      return new ViewCardNoJobsItemBinding((LinearLayout) rootView, fgHomeJobEmptyListDescTv,
          fgHomeJobEmptyListIv, fgHomeJobEmptyListLayout, fgHomeJobEmptyListTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
