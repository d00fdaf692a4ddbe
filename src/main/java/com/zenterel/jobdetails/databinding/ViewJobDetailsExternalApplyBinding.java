/*
 * Binds the external-apply block, a LinearLayout root with one MaterialButton. After inflate
 * builds the tree, bind fetches the button by id and exposes it as a public field.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.jobdetails.R;

public final class ViewJobDetailsExternalApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogDetailedAdItemFgBtApplyCompany;

  private ViewJobDetailsExternalApplyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogDetailedAdItemFgBtApplyCompany) {
    this.rootView = rootView;
    this.dialogDetailedAdItemFgBtApplyCompany = dialogDetailedAdItemFgBtApplyCompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobDetailsExternalApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobDetailsExternalApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; the attach below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_job_details_external_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobDetailsExternalApplyBinding bind(@NonNull View rootView) {
    // One lookup only: if the button is absent, its resource name is put in a NullPointerException
    // and no binding is returned.
    int id = R.id.dialog_detailed_ad_item_fg_bt_apply_company;
    MaterialButton dialogDetailedAdItemFgBtApplyCompany = ViewBindings.findChildViewById(rootView, id);
    if (dialogDetailedAdItemFgBtApplyCompany == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is taken by casting to LinearLayout, which throws ClassCastException if the layout
    // root has another type.
    return new ViewJobDetailsExternalApplyBinding((LinearLayout) rootView,
        dialogDetailedAdItemFgBtApplyCompany);
  }
}
