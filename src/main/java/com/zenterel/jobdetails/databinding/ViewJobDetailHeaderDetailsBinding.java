/*
 * Binds the view_job_detail_header_details layout, an icon and a text view under a
 * ConstraintLayout root. The inflate overloads create the tree and hand it to bind, which looks up
 * both children by ID and returns the binding, or throws naming the first absent one.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.jobdetails.R;

public final class ViewJobDetailHeaderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconDetail;

  @NonNull
  public final TextView jobDetail;

  private ViewJobDetailHeaderDetailsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView iconDetail, @NonNull TextView jobDetail) {
    this.rootView = rootView_;
    this.iconDetail = iconDetail;
    this.jobDetail = jobDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobDetailHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobDetailHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand after inflation, so bind always receives this layout's own root.
    // A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_job_detail_header_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobDetailHeaderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // If icon_detail is missing, job_detail is never searched and id still holds icon_detail for
    // the message.
    missingId: {
      id = R.id.icon_detail;
      ImageView iconDetail = ViewBindings.findChildViewById(rootView, id);
      if (iconDetail == null) {
        break missingId;
      }

      id = R.id.job_detail;
      TextView jobDetail = ViewBindings.findChildViewById(rootView, id);
      if (jobDetail == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException at this cast.
      return new ViewJobDetailHeaderDetailsBinding((ConstraintLayout) rootView, iconDetail,
          jobDetail);
    }
    // For example, a missing text view gives a message ending in id/job_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
