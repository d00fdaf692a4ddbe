/*
 * Binds the views of the fragment_event_detail layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind,
 * and callers may also call bind directly on a root they already have. bind looks up each required
 * child by id and throws if one is absent, so a built binding never holds a missing view.
 * dialogDetailedAdItemFgContainer is not looked up: it is the root itself, the same object getRoot
 * returns.
 */
package com.zenterel.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.events.R;

public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView calendarButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout dialogDetailedAdItemFg;

  /**
   * Same object as the root; bind fills it by casting the root, not by searching for a child.
   */
  @NonNull
  public final CoordinatorLayout dialogDetailedAdItemFgContainer;

  @NonNull
  public final LinearLayoutCompat footerContainer;

  @NonNull
  public final MaterialCardView headerView;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final ImageView shareButton;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private FragmentEventDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView calendarButton, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout dialogDetailedAdItemFg,
      @NonNull CoordinatorLayout dialogDetailedAdItemFgContainer,
      @NonNull LinearLayoutCompat footerContainer, @NonNull MaterialCardView headerView,
      @NonNull RecyclerView rvDetail, @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.calendarButton = calendarButton;
    this.closeButton = closeButton;
    this.dialogDetailedAdItemFg = dialogDetailedAdItemFg;
    this.dialogDetailedAdItemFgContainer = dialogDetailedAdItemFgContainer;
    this.footerContainer = footerContainer;
    this.headerView = headerView;
    this.rvDetail = rvDetail;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent is passed only so the root gets layout params that suit it.
    // Attaching by hand below keeps the view handed to bind the layout's own root, not the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. For
    // example, if calendar_button is present and close_button is absent, the message names
    // close_button and the later lookups never run.
    missingId: {
      id = R.id.calendar_button;
      ImageView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_;
      ConstraintLayout dialogDetailedAdItemFg = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFg == null) {
        break missingId;
      }

      // Not a lookup. If the root is not a CoordinatorLayout, this throws ClassCastException
      // rather than the missing-view error, even though three children were already found.
      CoordinatorLayout dialogDetailedAdItemFgContainer = (CoordinatorLayout) rootView;

      id = R.id.footer_container;
      LinearLayoutCompat footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.header_view;
      MaterialCardView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The same root is passed both as the
      // binding's root and as dialogDetailedAdItemFgContainer.
      return new FragmentEventDetailBinding((CoordinatorLayout) rootView, calendarButton,
          closeButton, dialogDetailedAdItemFg, dialogDetailedAdItemFgContainer, footerContainer,
          headerView, rvDetail, shareButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
