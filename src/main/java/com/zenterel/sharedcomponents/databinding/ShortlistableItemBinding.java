/*
 * Collects the card, image, button and two text views of the shortlistable_item layout into one
 * object, so a caller can fill a single item without repeated lookups. The inflate overloads
 * create the view tree and pass it to bind, and bind can also be called on a root that already
 * exists. Lookups run in a fixed order, and the first missing ID aborts with a
 * NullPointerException naming it, so a returned instance has every field set. The root is reused
 * as shortlistableItemLayout and returned by getRoot.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.sharedcomponents.R;

public final class ShortlistableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView shortlistableItemCv;

  @NonNull
  public final ImageView shortlistableItemIvImage;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout shortlistableItemLayout;

  @NonNull
  public final Button shortlistableItemTvBt;

  @NonNull
  public final TextView shortlistableItemTvSubtitle;

  @NonNull
  public final TextView shortlistableItemTvTitle;

  private ShortlistableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView shortlistableItemCv, @NonNull ImageView shortlistableItemIvImage,
      @NonNull ConstraintLayout shortlistableItemLayout, @NonNull Button shortlistableItemTvBt,
      @NonNull TextView shortlistableItemTvSubtitle, @NonNull TextView shortlistableItemTvTitle) {
    this.rootView = rootView;
    this.shortlistableItemCv = shortlistableItemCv;
    this.shortlistableItemIvImage = shortlistableItemIvImage;
    this.shortlistableItemLayout = shortlistableItemLayout;
    this.shortlistableItemTvBt = shortlistableItemTvBt;
    this.shortlistableItemTvSubtitle = shortlistableItemTvSubtitle;
    this.shortlistableItemTvTitle = shortlistableItemTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortlistableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortlistableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params for the root even when it is not attached; adding the root
    // is left to this method or to the caller.
    View root = inflater.inflate(R.layout.shortlistable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortlistableItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before its null check, so after a break id names exactly the view that
    // was absent: with only shortlistable_item_iv_image absent, the card lookup passes, the break
    // happens at the image, and the button and text lookups never run.
    missingId: {
      id = R.id.shortlistable_item_cv;
      MaterialCardView shortlistableItemCv = ViewBindings.findChildViewById(rootView, id);
      if (shortlistableItemCv == null) {
        break missingId;
      }

      id = R.id.shortlistable_item_iv_image;
      ImageView shortlistableItemIvImage = ViewBindings.findChildViewById(rootView, id);
      if (shortlistableItemIvImage == null) {
        break missingId;
      }

      // No lookup: the root is cast, which throws ClassCastException before the button lookup if
      // the root isn't a ConstraintLayout.
      ConstraintLayout shortlistableItemLayout = (ConstraintLayout) rootView;

      id = R.id.shortlistable_item_tv_bt;
      Button shortlistableItemTvBt = ViewBindings.findChildViewById(rootView, id);
      if (shortlistableItemTvBt == null) {
        break missingId;
      }

      id = R.id.shortlistable_item_tv_subtitle;
      TextView shortlistableItemTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shortlistableItemTvSubtitle == null) {
        break missingId;
      }

      id = R.id.shortlistable_item_tv_title;
      TextView shortlistableItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortlistableItemTvTitle == null) {
        break missingId;
      }

      return new ShortlistableItemBinding((ConstraintLayout) rootView, shortlistableItemCv,
          shortlistableItemIvImage, shortlistableItemLayout, shortlistableItemTvBt,
          shortlistableItemTvSubtitle, shortlistableItemTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
