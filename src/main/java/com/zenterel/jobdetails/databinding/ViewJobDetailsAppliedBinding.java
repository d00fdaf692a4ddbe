/*
 * Binds the view_job_details_applied layout, whose LinearLayout root holds one required title text
 * view. The inflate overloads create the tree and delegate to bind. bind stores the root both
 * privately for getRoot and as the public dialogDetailedAdItemFgAppliedLayout field, then looks up
 * the title by ID and throws if it is absent.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.jobdetails.R;

public final class ViewJobDetailsAppliedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind assigns rootView here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout dialogDetailedAdItemFgAppliedLayout;

  @NonNull
  public final TextView dialogDetailedAdItemFgAppliedTitle;

  private ViewJobDetailsAppliedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogDetailedAdItemFgAppliedLayout,
      @NonNull TextView dialogDetailedAdItemFgAppliedTitle) {
    this.rootView = rootView;
    this.dialogDetailedAdItemFgAppliedLayout = dialogDetailedAdItemFgAppliedLayout;
    this.dialogDetailedAdItemFgAppliedTitle = dialogDetailedAdItemFgAppliedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobDetailsAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobDetailsAppliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so bind sees the layout root itself. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_job_details_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobDetailsAppliedBinding bind(@NonNull View rootView) {
    // Runs before any lookup, so a root that is not a LinearLayout throws ClassCastException even
    // when the title exists.
    LinearLayout dialogDetailedAdItemFgAppliedLayout = (LinearLayout) rootView;

    int id;
    // Only the title is searched, so id can only name the title when the block is left by a break.
    missingId: {
      id = R.id.dialog_detailed_ad_item_fg_applied_title;
      TextView dialogDetailedAdItemFgAppliedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgAppliedTitle == null) {
        break missingId;
      }

      return new ViewJobDetailsAppliedBinding((LinearLayout) rootView,
          dialogDetailedAdItemFgAppliedLayout, dialogDetailedAdItemFgAppliedTitle);
    }
    // Produces a message ending in id/dialog_detailed_ad_item_fg_applied_title, the only ID that
    // can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
