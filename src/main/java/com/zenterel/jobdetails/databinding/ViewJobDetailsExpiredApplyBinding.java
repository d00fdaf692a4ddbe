/*
 * Binds the expired-apply block, a LinearLayout root holding one TextView, so that inflate and
 * bind give callers that TextView through a public field.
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

public final class ViewJobDetailsExpiredApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogDetailedAdItemFgExpiredLayout;

  private ViewJobDetailsExpiredApplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogDetailedAdItemFgExpiredLayout) {
    this.rootView = rootView;
    this.dialogDetailedAdItemFgExpiredLayout = dialogDetailedAdItemFgExpiredLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobDetailsExpiredApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobDetailsExpiredApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; the attach below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_job_details_expired_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobDetailsExpiredApplyBinding bind(@NonNull View rootView) {
    // With a single view to find, the check and throw are inline instead of in a labeled block; a
    // missing id raises a NullPointerException carrying the resource name.
    int id = R.id.dialog_detailed_ad_item_fg_expired_layout;
    TextView dialogDetailedAdItemFgExpiredLayout = ViewBindings.findChildViewById(rootView, id);
    if (dialogDetailedAdItemFgExpiredLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast to LinearLayout, which throws ClassCastException if the layout root has
    // another type.
    return new ViewJobDetailsExpiredApplyBinding((LinearLayout) rootView,
        dialogDetailedAdItemFgExpiredLayout);
  }
}
