/*
 * Gives typed access to the six TextViews of event_detail_details_item_layout, which sits on a
 * MaterialCardView root. inflate makes the view tree and hands its root to bind. bind resolves the
 * six children one after another and throws, naming the id, as soon as one is missing.
 */
package com.zenterel.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.events.R;

public final class EventDetailDetailsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fullWarning;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView registrationDate;

  @NonNull
  public final TextView registrationStatusExplanation;

  @NonNull
  public final TextView title;

  private EventDetailDetailsItemLayoutBinding(@NonNull MaterialCardView rootView, @NonNull TextView date, @NonNull TextView fullWarning, @NonNull TextView location, @NonNull TextView registrationDate, @NonNull TextView registrationStatusExplanation, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.fullWarning = fullWarning;
    this.location = location;
    this.registrationDate = registrationDate;
    this.registrationStatusExplanation = registrationStatusExplanation;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives this layout's root and not parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.event_detail_details_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailDetailsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups go in alphabetical id order and stop at the first null, where id still holds
    // that lookup's id. If date, full_warning and location are found but registration_date is not,
    // the message names registration_date.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.full_warning;
      TextView fullWarning = ViewBindings.findChildViewById(rootView, id);
      if (fullWarning == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.registration_date;
      TextView registrationDate = ViewBindings.findChildViewById(rootView, id);
      if (registrationDate == null) {
        break missingId;
      }

      id = R.id.registration_status_explanation;
      TextView registrationStatusExplanation = ViewBindings.findChildViewById(rootView, id);
      if (registrationStatusExplanation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups and fields. All six share
      // one type, so reordering them here would compile and silently swap which field points at
      // which view.
      return new EventDetailDetailsItemLayoutBinding((MaterialCardView) rootView, date, fullWarning, location, registrationDate, registrationStatusExplanation, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
