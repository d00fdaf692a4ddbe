/*
 * Binds the fragment_job_details layout, whose root is a CoordinatorLayout, to eight view fields.
 * inflate builds the tree and hands its root to bind. bind resolves seven children by id in a
 * fixed order and takes the eighth, the container, as the root itself. The binding is built only
 * when every lookup succeeds; otherwise a NullPointerException names the first missing id.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.jobdetails.R;

public final class FragmentJobDetailsBinding implements ViewBinding {
  /**
   * Same object as dialogDetailedAdItemFgContainer; bind passes the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the id dialog_detailed_ad_item_fg_, whose trailing underscore the field name drops.
   */
  @NonNull
  public final ConstraintLayout dialogDetailedAdItemFg;

  @NonNull
  public final ImageView dialogDetailedAdItemFgBtClose;

  @NonNull
  public final ImageView dialogDetailedAdItemFgBtSave;

  @NonNull
  public final ImageView dialogDetailedAdItemFgBtShare;

  /**
   * Not looked up by id: bind sets it to the root view, so it is non-null once bind gets past the
   * cast.
   */
  @NonNull
  public final CoordinatorLayout dialogDetailedAdItemFgContainer;

  @NonNull
  public final MaterialCardView dialogDetailedAdItemFgHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout stickyContainer;

  private FragmentJobDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout dialogDetailedAdItemFg,
      @NonNull ImageView dialogDetailedAdItemFgBtClose,
      @NonNull ImageView dialogDetailedAdItemFgBtSave,
      @NonNull ImageView dialogDetailedAdItemFgBtShare,
      @NonNull CoordinatorLayout dialogDetailedAdItemFgContainer,
      @NonNull MaterialCardView dialogDetailedAdItemFgHeader, @NonNull RecyclerView rv,
      @NonNull FrameLayout stickyContainer) {
    this.rootView = rootView;
    this.dialogDetailedAdItemFg = dialogDetailedAdItemFg;
    this.dialogDetailedAdItemFgBtClose = dialogDetailedAdItemFgBtClose;
    this.dialogDetailedAdItemFgBtSave = dialogDetailedAdItemFgBtSave;
    this.dialogDetailedAdItemFgBtShare = dialogDetailedAdItemFgBtShare;
    this.dialogDetailedAdItemFgContainer = dialogDetailedAdItemFgContainer;
    this.dialogDetailedAdItemFgHeader = dialogDetailedAdItemFgHeader;
    this.rv = rv;
    this.stickyContainer = stickyContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_job_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // The order is fg_, close, save, share, header, rv, sticky. With the header and
    // sticky_container both missing, the first four pass and id stays at
    // dialog_detailed_ad_item_fg_header.
    missingId: {
      id = R.id.dialog_detailed_ad_item_fg_;
      ConstraintLayout dialogDetailedAdItemFg = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFg == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_bt_close;
      ImageView dialogDetailedAdItemFgBtClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgBtClose == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_bt_save;
      ImageView dialogDetailedAdItemFgBtSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgBtSave == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_bt_share;
      ImageView dialogDetailedAdItemFgBtShare = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgBtShare == null) {
        break missingId;
      }

      // The container is the root itself, and findChildViewById searches only the root's
      // descendants, so it is obtained by casting. The cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      CoordinatorLayout dialogDetailedAdItemFgContainer = (CoordinatorLayout) rootView;

      id = R.id.dialog_detailed_ad_item_fg_header;
      MaterialCardView dialogDetailedAdItemFgHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgHeader == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sticky_container;
      FrameLayout stickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so both fields reference the same
      // CoordinatorLayout.
      return new FragmentJobDetailsBinding((CoordinatorLayout) rootView, dialogDetailedAdItemFg,
          dialogDetailedAdItemFgBtClose, dialogDetailedAdItemFgBtSave, dialogDetailedAdItemFgBtShare,
          dialogDetailedAdItemFgContainer, dialogDetailedAdItemFgHeader, rv, stickyContainer);
    }
    // Produces text such as package:id/rv for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
