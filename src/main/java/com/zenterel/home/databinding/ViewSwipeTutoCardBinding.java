/*
 * Binds the swipe tutorial card layout to typed fields: inflate turns the layout resource into a
 * view tree, then bind looks up each required child by id and builds the immutable holder. The
 * layout root is itself the card container, so getRoot and viewSwipeTutoCardCvContainer return the
 * same MaterialCardView. Lookups run in a fixed order and stop at the first absent id, which is
 * reported by resource name in a NullPointerException.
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

public final class ViewSwipeTutoCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind casts the root view itself rather than looking up a
   * child.
   */
  @NonNull
  public final MaterialCardView viewSwipeTutoCardCvContainer;

  @NonNull
  public final ImageView viewSwipeTutoCardIvDelete;

  @NonNull
  public final ImageView viewSwipeTutoCardIvSave;

  @NonNull
  public final ImageView viewSwipeTutoCardIvSwipeIndicator;

  @NonNull
  public final TextView viewSwipeTutoCardTitle;

  @NonNull
  public final TextView viewSwipeTutoCardTvBody;

  @NonNull
  public final TextView viewSwipeTutoCardTvDelete;

  @NonNull
  public final TextView viewSwipeTutoCardTvSave;

  /**
   * Private so instances only come from bind, which has already checked that every child view is
   * present.
   */
  private ViewSwipeTutoCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView viewSwipeTutoCardCvContainer,
      @NonNull ImageView viewSwipeTutoCardIvDelete, @NonNull ImageView viewSwipeTutoCardIvSave,
      @NonNull ImageView viewSwipeTutoCardIvSwipeIndicator, @NonNull TextView viewSwipeTutoCardTitle,
      @NonNull TextView viewSwipeTutoCardTvBody, @NonNull TextView viewSwipeTutoCardTvDelete,
      @NonNull TextView viewSwipeTutoCardTvSave) {
    this.rootView = rootView;
    this.viewSwipeTutoCardCvContainer = viewSwipeTutoCardCvContainer;
    this.viewSwipeTutoCardIvDelete = viewSwipeTutoCardIvDelete;
    this.viewSwipeTutoCardIvSave = viewSwipeTutoCardIvSave;
    this.viewSwipeTutoCardIvSwipeIndicator = viewSwipeTutoCardIvSwipeIndicator;
    this.viewSwipeTutoCardTitle = viewSwipeTutoCardTitle;
    this.viewSwipeTutoCardTvBody = viewSwipeTutoCardTvBody;
    this.viewSwipeTutoCardTvDelete = viewSwipeTutoCardTvDelete;
    this.viewSwipeTutoCardTvSave = viewSwipeTutoCardTvSave;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwipeTutoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwipeTutoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root rather than parent;
    // parent still supplies layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_swipe_tuto_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwipeTutoCardBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a MaterialCardView; no lookup is needed
    // for the container because it is the root itself.
    MaterialCardView viewSwipeTutoCardCvContainer = (MaterialCardView) rootView;

    // Holds the id being searched, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path; the return inside is
    // reached only when all seven children were found.
    missingId: {
      id = R.id.view_swipe_tuto_card_iv_delete;
      ImageView viewSwipeTutoCardIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeTutoCardIvDelete == null) {
        break missingId;
      }

      id = R.id.view_swipe_tuto_card_iv_save;
      ImageView viewSwipeTutoCardIvSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeTutoCardIvSave == null) {
        break missingId;
      }

      id = R.id.view_swipe_tuto_card_iv_swipe_indicator;
      ImageView viewSwipeTutoCardIvSwipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeTutoCardIvSwipeIndicator == null) {
        break missingId;
      }

      id = R.id.view_swipe_tuto_card_title;
      TextView viewSwipeTutoCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeTutoCardTitle == null) {
        break missingId;
      }

      id = R.id.view_swipe_tuto_card_tv_body;
      TextView viewSwipeTutoCardTvBody = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeTutoCardTvBody == null) {
        break missingId;
      }

      id = R.id.view_swipe_tuto_card_tv_delete;
      TextView viewSwipeTutoCardTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeTutoCardTvDelete == null) {
        break missingId;
      }

      id = R.id.view_swipe_tuto_card_tv_save;
      TextView viewSwipeTutoCardTvSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeTutoCardTvSave == null) {
        break missingId;
      }

      return new ViewSwipeTutoCardBinding((MaterialCardView) rootView, viewSwipeTutoCardCvContainer,
          viewSwipeTutoCardIvDelete, viewSwipeTutoCardIvSave, viewSwipeTutoCardIvSwipeIndicator,
          viewSwipeTutoCardTitle, viewSwipeTutoCardTvBody, viewSwipeTutoCardTvDelete,
          viewSwipeTutoCardTvSave);
    }
    // Example: if the delete and save icons and the swipe indicator are found but the title is
    // absent, id still holds R.id.view_swipe_tuto_card_title and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
