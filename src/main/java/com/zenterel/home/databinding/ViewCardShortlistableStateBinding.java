/*
 * Binds the view_card_shortlistable_state layout to typed fields; its MaterialCardView root holds
 * a Lottie animation view and two TextViews. inflate makes the tree, adds it to a parent only on
 * request, and gives the root to bind. bind finds each child by id in a fixed order and either
 * returns a binding with every field set or throws for the first child that is absent.
 */
package com.zenterel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zenterel.home.R;

public final class ViewCardShortlistableStateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as a LottieAnimationView, so the layout element with this id must be that class. The
   * findChildViewById result is assigned to this type in bind.
   */
  @NonNull
  public final LottieAnimationView viewCardShortlisableStateAnimation;

  @NonNull
  public final TextView viewCardShortlisableStateDescription;

  /**
   * Holds the root card itself, the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView viewCardShortlisableStateLayout;

  @NonNull
  public final TextView viewCardShortlisableStateTitle;

  private ViewCardShortlistableStateBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView viewCardShortlisableStateAnimation,
      @NonNull TextView viewCardShortlisableStateDescription,
      @NonNull MaterialCardView viewCardShortlisableStateLayout,
      @NonNull TextView viewCardShortlisableStateTitle) {
    this.rootView = rootView;
    this.viewCardShortlisableStateAnimation = viewCardShortlisableStateAnimation;
    this.viewCardShortlisableStateDescription = viewCardShortlisableStateDescription;
    this.viewCardShortlisableStateLayout = viewCardShortlisableStateLayout;
    this.viewCardShortlisableStateTitle = viewCardShortlisableStateTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardShortlistableStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardShortlistableStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attach stays false so that the returned view is the
    // card, which bind requires, rather than the parent.
    View root = inflater.inflate(R.layout.view_card_shortlistable_state, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardShortlistableStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Checks go animation, description, title, and id tracks the current lookup. For a layout that
    // lacks both the animation and the title, the block breaks at the animation, so only the
    // animation id is reported.
    missingId: {
      id = R.id.view_card_shortlisable_state_animation;
      LottieAnimationView viewCardShortlisableStateAnimation =
          ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlisableStateAnimation == null) {
        break missingId;
      }

      id = R.id.view_card_shortlisable_state_description;
      TextView viewCardShortlisableStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlisableStateDescription == null) {
        break missingId;
      }

      // Cast from the root rather than found by id. A root that is not a MaterialCardView throws a
      // ClassCastException here instead of the missing-view error.
      MaterialCardView viewCardShortlisableStateLayout = (MaterialCardView) rootView;

      id = R.id.view_card_shortlisable_state_title;
      TextView viewCardShortlisableStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlisableStateTitle == null) {
        break missingId;
      }

      return new ViewCardShortlistableStateBinding((MaterialCardView) rootView,
          viewCardShortlisableStateAnimation, viewCardShortlisableStateDescription,
          viewCardShortlisableStateLayout, viewCardShortlisableStateTitle);
    }
    // Runs only after a break, turning the failed id into its full resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
