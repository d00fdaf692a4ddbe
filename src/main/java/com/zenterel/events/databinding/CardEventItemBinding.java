/*
 * Holds typed references to the views of the card_event_item layout. inflate creates the layout
 * and passes it to bind. bind looks up each required child by id and builds the holder only when
 * all ten are found; otherwise it throws a NullPointerException naming the first missing id.
 * getRoot returns the card itself.
 */
package com.zenterel.events.databinding;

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
import com.zenterel.events.R;
import com.zenterel.uicommon.customview.date.CustomDateDisplayView;

public final class CardEventItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final CustomDateDisplayView dateView;

  @NonNull
  public final TextView exclusivity;

  @NonNull
  public final ImageView exclusivityLogo;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView registrationStatus;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way in, and every field is set to a view that was found.
   */
  private CardEventItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView company, @NonNull ImageView companyLogo, @NonNull CustomDateDisplayView dateView, @NonNull TextView exclusivity, @NonNull ImageView exclusivityLogo, @NonNull TextView location, @NonNull TextView registrationStatus, @NonNull View separator, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.company = company;
    this.companyLogo = companyLogo;
    this.dateView = dateView;
    this.exclusivity = exclusivity;
    this.exclusivityLogo = exclusivityLogo;
    this.location = location;
    this.registrationStatus = registrationStatus;
    this.separator = separator;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, because inflate with
    // attachToRoot true returns the parent rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.card_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEventItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the missing one.
    int id;
    // Any missing view breaks out of this labeled block to the throw below; only a complete set
    // reaches the return.
    missingId: {
      id = R.id.company;
      // findChildViewById searches the views under rootView, not rootView itself.
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.date_view;
      CustomDateDisplayView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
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

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.registration_status;
      TextView registrationStatus = ViewBindings.findChildViewById(rootView, id);
      if (registrationStatus == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator has no specific widget type, so it is kept as a plain View.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      // The cast needs rootView to be a MaterialCardView; any other view fails with
      // ClassCastException.
      return new CardEventItemBinding((MaterialCardView) rootView, company, companyLogo, dateView, exclusivity, exclusivityLogo, location, registrationStatus, separator, subtitle, title);
    }
    // getResourceName gives the full package:type/entry name, e.g. com.zenterel.events:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
