/*
 * Binds the view_job_detail_company_insight layout to an image, three text views and its
 * ConstraintLayout root. Both inflate overloads build the tree and delegate to bind. bind finds
 * the four children by ID in a fixed order and constructs the immutable binding, or throws as soon
 * as one is missing.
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

public final class ViewJobDetailCompanyInsightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView numberChiptag;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewJobDetailCompanyInsightBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView imageView, @NonNull TextView numberChiptag, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView_;
    this.imageView = imageView;
    this.numberChiptag = numberChiptag;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobDetailCompanyInsightBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is left without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobDetailCompanyInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root and not the parent. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_job_detail_company_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobDetailCompanyInsightBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so breaking out of this block leaves id at the
    // first missing view for the message below.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.number_chiptag;
      TextView numberChiptag = ViewBindings.findChildViewById(rootView, id);
      if (numberChiptag == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new ViewJobDetailCompanyInsightBinding((ConstraintLayout) rootView, imageView,
          numberChiptag, subtitle, title);
    }
    // getResourceName expands the ID to its package:type/entry form. For example, a missing
    // subtitle gives a message ending in id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
