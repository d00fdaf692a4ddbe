/*
 * Binds the view_card_reminder_swipe layout to typed fields; its MaterialCardView root holds two
 * TextViews and an ImageView. inflate builds the tree, attaches it only when asked, and calls
 * bind. bind finds the children by id in a fixed order and either returns a binding or throws,
 * naming the first child it could not find.
 */
package com.zenterel.home.databinding;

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
import com.zenterel.home.R;

public final class ViewCardReminderSwipeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView viewCardReminderSwipeDescription;

  @NonNull
  public final ImageView viewCardReminderSwipeIv;

  /**
   * The same object as rootView. It is filled by casting the root, not by a lookup.
   */
  @NonNull
  public final MaterialCardView viewCardReminderSwipeLayout;

  @NonNull
  public final TextView viewCardReminderSwipeTitle;

  private ViewCardReminderSwipeBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView viewCardReminderSwipeDescription,
      @NonNull ImageView viewCardReminderSwipeIv,
      @NonNull MaterialCardView viewCardReminderSwipeLayout,
      @NonNull TextView viewCardReminderSwipeTitle) {
    this.rootView = rootView;
    this.viewCardReminderSwipeDescription = viewCardReminderSwipeDescription;
    this.viewCardReminderSwipeIv = viewCardReminderSwipeIv;
    this.viewCardReminderSwipeLayout = viewCardReminderSwipeLayout;
    this.viewCardReminderSwipeTitle = viewCardReminderSwipeTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardReminderSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardReminderSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the card instead of the parent. Otherwise bind
    // would receive the parent, and the cast to MaterialCardView would fail. The parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.view_card_reminder_swipe, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardReminderSwipeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run description, iv, then title, with id reassigned before each one. If description
    // is missing, the block breaks at once, and the iv and title are never looked up.
    missingId: {
      id = R.id.view_card_reminder_swipe_description;
      TextView viewCardReminderSwipeDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewCardReminderSwipeDescription == null) {
        break missingId;
      }

      id = R.id.view_card_reminder_swipe_iv;
      ImageView viewCardReminderSwipeIv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardReminderSwipeIv == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws a ClassCastException here, after the
      // description and iv lookups have passed.
      MaterialCardView viewCardReminderSwipeLayout = (MaterialCardView) rootView;

      id = R.id.view_card_reminder_swipe_title;
      TextView viewCardReminderSwipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardReminderSwipeTitle == null) {
        break missingId;
      }

      return new ViewCardReminderSwipeBinding((MaterialCardView) rootView,
          viewCardReminderSwipeDescription, viewCardReminderSwipeIv, viewCardReminderSwipeLayout,
          viewCardReminderSwipeTitle);
    }
    // getResourceName gives the full name of the id left by the break, which makes the failing
    // child identifiable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
