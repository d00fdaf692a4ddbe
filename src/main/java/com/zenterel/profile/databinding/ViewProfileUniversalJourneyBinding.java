/*
 * Binds the universal journey profile card layout, whose root is a MaterialCardView, to fields for
 * its edit button text, end section frame, redirection arrow, subtitle and title. inflate creates
 * the view tree and passes it to bind, which looks up the five children by id in order and throws
 * a NullPointerException naming the first one missing.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.profile.R;

public final class ViewProfileUniversalJourneyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final FrameLayout endSection;

  @NonNull
  public final ImageView redirectionArrow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewProfileUniversalJourneyBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView editButton, @NonNull FrameLayout endSection,
      @NonNull ImageView redirectionArrow, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.endSection = endSection;
    this.redirectionArrow = redirectionArrow;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileUniversalJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileUniversalJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root, not parent;
    // attaching, when asked, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_universal_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileUniversalJourneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: edit_button is checked
      // first, title last.
      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.end_section;
      FrameLayout endSection = ViewBindings.findChildViewById(rootView, id);
      if (endSection == null) {
        break missingId;
      }

      id = R.id.redirection_arrow;
      ImageView redirectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (redirectionArrow == null) {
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

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new ViewProfileUniversalJourneyBinding((MaterialCardView) rootView, editButton,
          endSection, redirectionArrow, subtitle, title);
    }
    // id holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
