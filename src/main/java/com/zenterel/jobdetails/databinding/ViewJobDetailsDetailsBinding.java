/*
 * Binds the job-details summary block. inflate builds view_job_details_details, and bind fetches
 * four RecapInfoListItemView rows by id: experience, job category, location and start date. The
 * rows are exposed as public fields, and the root LinearLayout comes from getRoot.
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

import com.zenterel.jobdetails.R;
import com.zenterel.uicommon.customview.RecapInfoListItemView;

public final class ViewJobDetailsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecapInfoListItemView experience;

  @NonNull
  public final RecapInfoListItemView jobCategory;

  @NonNull
  public final RecapInfoListItemView location;

  @NonNull
  public final RecapInfoListItemView startDate;

  /**
   * Only bind calls this, after every row has been found, so no field is null.
   */
  private ViewJobDetailsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecapInfoListItemView experience, @NonNull RecapInfoListItemView jobCategory,
      @NonNull RecapInfoListItemView location, @NonNull RecapInfoListItemView startDate) {
    this.rootView = rootView;
    this.experience = experience;
    this.jobCategory = jobCategory;
    this.location = location;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobDetailsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobDetailsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching. The addView below does the
    // attach and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_job_details_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobDetailsDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, control leaves the block with id holding the failed lookup.
    int id;
    // Rows are checked in the order experience, job_category, location, start_date. If location
    // and start_date are both absent, id ends as R.id.location and only that name is reported.
    missingId: {
      id = R.id.experience;
      RecapInfoListItemView experience = ViewBindings.findChildViewById(rootView, id);
      if (experience == null) {
        break missingId;
      }

      id = R.id.job_category;
      RecapInfoListItemView jobCategory = ViewBindings.findChildViewById(rootView, id);
      if (jobCategory == null) {
        break missingId;
      }

      id = R.id.location;
      RecapInfoListItemView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.start_date;
      RecapInfoListItemView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // The root is cast, not looked up, since findChildViewById only searches below it; a root of
      // another type throws ClassCastException.
      return new ViewJobDetailsDetailsBinding((LinearLayout) rootView, experience, jobCategory,
          location, startDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
