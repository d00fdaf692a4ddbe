/*
 * Binds the applied-job card layout: a MaterialCardView root holding seven TextViews and two
 * ImageViews. inflate creates the tree and delegates to bind. bind first casts the root into
 * appliedJobLayout, then finds the nine children by ID, one after another. It builds the binding
 * only when all nine are present and throws at the first absent one, so every public field is
 * non-null on a returned instance.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.userjobs.R;

public final class ViewAppliedJobBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root into this field rather than finding a child.
   */
  @NonNull
  public final MaterialCardView appliedJobLayout;

  @NonNull
  public final TextView applyDateTv;

  /**
   * Despite its name, this is typed as a plain TextView, and bind looks it up as one. A view of
   * another type in the layout fails with ClassCastException on assignment.
   */
  @NonNull
  public final TextView applyTypeChip;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView exclusivity;

  @NonNull
  public final ImageView exclusivityLogo;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView position;

  /**
   * Private, so bind is the only caller, and it calls this only after all nine lookups have
   * succeeded.
   */
  private ViewAppliedJobBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView appliedJobLayout, @NonNull TextView applyDateTv,
      @NonNull TextView applyTypeChip, @NonNull ImageView companyLogo,
      @NonNull TextView companyName, @NonNull TextView exclusivity,
      @NonNull ImageView exclusivityLogo, @NonNull TextView jobTitle, @NonNull TextView location,
      @NonNull TextView position) {
    this.rootView = rootView;
    this.appliedJobLayout = appliedJobLayout;
    this.applyDateTv = applyDateTv;
    this.applyTypeChip = applyTypeChip;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.exclusivity = exclusivity;
    this.exclusivityLogo = exclusivityLogo;
    this.jobTitle = jobTitle;
    this.location = location;
    this.position = position;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppliedJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppliedJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching there would return the parent
    // instead of this card. addView handles attachment instead, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_applied_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppliedJobBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException before any ID is checked.
    MaterialCardView appliedJobLayout = (MaterialCardView) rootView;

    int id;
    // Each step writes the ID to id before searching, so a break reports the first missing view.
    // The order is apply_date_tv, apply_type_chip, company_logo, company_name, exclusivity,
    // exclusivity_logo, job_title, location, position.
    missingId: {
      id = R.id.apply_date_tv;
      TextView applyDateTv = ViewBindings.findChildViewById(rootView, id);
      if (applyDateTv == null) {
        break missingId;
      }

      id = R.id.apply_type_chip;
      TextView applyTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (applyTypeChip == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.exclusivity;
      TextView exclusivity = ViewBindings.findChildViewById(rootView, id);
      if (exclusivity == null) {
        break missingId;
      }

      id = R.id.exclusivity_logo;
      ImageView exclusivityLogo = ViewBindings.findChildViewById(rootView, id);
      if (exclusivityLogo == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as appliedJobLayout, which already
      // passed the cast above.
      return new ViewAppliedJobBinding((MaterialCardView) rootView, appliedJobLayout, applyDateTv,
          applyTypeChip, companyLogo, companyName, exclusivity, exclusivityLogo, jobTitle, location,
          position);
    }
    // For example, if location is absent, the seven lookups before it pass, position is never
    // searched, and the message ends with package:id/location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
