/*
 * Binds one company-insight card. inflate turns view_job_details_company_insight into a view tree,
 * and bind pulls out its description, button, separator and title by id, failing on the first one
 * that is missing. The root LinearLayoutCompat is exposed twice, through getRoot and through the
 * container field.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.jobdetails.R;

public final class ViewJobDetailsCompanyInsightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView description;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayoutCompat dialogDetailedAdItemFgClCompanyInsightContainer;

  @NonNull
  public final MaterialButton insightsButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private ViewJobDetailsCompanyInsightBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView description,
      @NonNull LinearLayoutCompat dialogDetailedAdItemFgClCompanyInsightContainer,
      @NonNull MaterialButton insightsButton, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.dialogDetailedAdItemFgClCompanyInsightContainer = dialogDetailedAdItemFgClCompanyInsightContainer;
    this.insightsButton = insightsButton;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobDetailsCompanyInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobDetailsCompanyInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The attach happens in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_job_details_company_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobDetailsCompanyInsightBinding bind(@NonNull View rootView) {
    // On a missing view, control leaves the block with id holding the failed lookup.
    int id;
    // Checks run in the order description, button, separator, title. For example, with both the
    // button and the title missing, id is left as R.id.insights_button and only that one is
    // reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is not looked up because ViewBindings.findChildViewById searches only
      // descendants; the cast throws ClassCastException when the layout's root has another type.
      LinearLayoutCompat dialogDetailedAdItemFgClCompanyInsightContainer = (LinearLayoutCompat) rootView;

      id = R.id.insights_button;
      MaterialButton insightsButton = ViewBindings.findChildViewById(rootView, id);
      if (insightsButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewJobDetailsCompanyInsightBinding((LinearLayoutCompat) rootView, description,
          dialogDetailedAdItemFgClCompanyInsightContainer, insightsButton, separator, title);
    }
    // Turns the last id that was set into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
