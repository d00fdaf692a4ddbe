/*
 * Binds one tuto_pager_item view tree, exposing a FrameLayout, an ImageView and two TextViews
 * found under its ConstraintLayout root. Each inflate overload ends in bind, which checks the four
 * IDs in field order and throws a NullPointerException naming the first absent one, so a returned
 * binding never holds a null view.
 */
package com.zenterel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.login.R;

public final class TutoPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout tutoPagerAnimLayout;

  @NonNull
  public final TextView tutoPagerItemDescription;

  @NonNull
  public final ImageView tutoPagerItemIv;

  @NonNull
  public final TextView tutoPagerItemTitle;

  private TutoPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout tutoPagerAnimLayout, @NonNull TextView tutoPagerItemDescription,
      @NonNull ImageView tutoPagerItemIv, @NonNull TextView tutoPagerItemTitle) {
    this.rootView = rootView;
    this.tutoPagerAnimLayout = tutoPagerAnimLayout;
    this.tutoPagerItemDescription = tutoPagerItemDescription;
    this.tutoPagerItemIv = tutoPagerItemIv;
    this.tutoPagerItemTitle = tutoPagerItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutoPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutoPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item's own root comes back. The parent only shapes its
    // layout parameters unless attachToParent asks for addView, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tuto_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutoPagerItemBinding bind(@NonNull View rootView) {
    int id;
    // The FrameLayout is checked first and the title last. If only the title is missing, all three
    // earlier lookups succeed before the exception names tuto_pager_item_title.
    missingId: {
      id = R.id.tuto_pager_anim_layout;
      FrameLayout tutoPagerAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutoPagerAnimLayout == null) {
        break missingId;
      }

      id = R.id.tuto_pager_item_description;
      TextView tutoPagerItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tutoPagerItemDescription == null) {
        break missingId;
      }

      id = R.id.tuto_pager_item_iv;
      ImageView tutoPagerItemIv = ViewBindings.findChildViewById(rootView, id);
      if (tutoPagerItemIv == null) {
        break missingId;
      }

      id = R.id.tuto_pager_item_title;
      TextView tutoPagerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutoPagerItemTitle == null) {
        break missingId;
      }

      // The cast needs the item's root to be a ConstraintLayout, or it throws ClassCastException
      // after all four lookups have passed.
      return new TutoPagerItemBinding((ConstraintLayout) rootView, tutoPagerAnimLayout,
          tutoPagerItemDescription, tutoPagerItemIv, tutoPagerItemTitle);
    }
    // Only reached after a break. id still holds the failing lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
