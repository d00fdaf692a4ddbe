/*
 * Turns the detailed_ad_item_walkthrough_page layout into seven typed child references plus its
 * ConstraintLayout root. inflate creates the tree, optionally attaches it, and delegates to bind.
 * bind resolves each child by id in a fixed order and constructs the binding only once all seven
 * are found, so a built instance never holds a null view. The fields are final and set once, so
 * one instance stays tied to one view tree.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenterel.jobdetails.R;

public final class DetailedAdItemWalkthroughPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout walkthroughAnimationContainer;

  @NonNull
  public final TextView walkthroughDescription;

  /**
   * Save and share each have both a Lottie animation view and a plain ImageView, bound as separate
   * fields.
   */
  @NonNull
  public final LottieAnimationView walkthroughSaveAnimation;

  @NonNull
  public final ImageView walkthroughSaveIcon;

  @NonNull
  public final LottieAnimationView walkthroughShareAnimation;

  @NonNull
  public final ImageView walkthroughShareIcon;

  @NonNull
  public final TextView walkthroughTitle;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private DetailedAdItemWalkthroughPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout walkthroughAnimationContainer,
      @NonNull TextView walkthroughDescription,
      @NonNull LottieAnimationView walkthroughSaveAnimation, @NonNull ImageView walkthroughSaveIcon,
      @NonNull LottieAnimationView walkthroughShareAnimation,
      @NonNull ImageView walkthroughShareIcon, @NonNull TextView walkthroughTitle) {
    this.rootView = rootView;
    this.walkthroughAnimationContainer = walkthroughAnimationContainer;
    this.walkthroughDescription = walkthroughDescription;
    this.walkthroughSaveAnimation = walkthroughSaveAnimation;
    this.walkthroughSaveIcon = walkthroughSaveIcon;
    this.walkthroughShareAnimation = walkthroughShareAnimation;
    this.walkthroughShareIcon = walkthroughShareIcon;
    this.walkthroughTitle = walkthroughTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedAdItemWalkthroughPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedAdItemWalkthroughPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.detailed_ad_item_walkthrough_page, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedAdItemWalkthroughPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // Lookups run in the order of the fields, and the first miss ends the block. For example, if
    // only walkthrough_share_icon and walkthrough_title are absent, four lookups succeed. id is
    // then left at walkthrough_share_icon, and that name alone is reported.
    missingId: {
      id = R.id.walkthrough_animation_container;
      LinearLayout walkthroughAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughAnimationContainer == null) {
        break missingId;
      }

      id = R.id.walkthrough_description;
      TextView walkthroughDescription = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughDescription == null) {
        break missingId;
      }

      id = R.id.walkthrough_save_animation;
      LottieAnimationView walkthroughSaveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughSaveAnimation == null) {
        break missingId;
      }

      id = R.id.walkthrough_save_icon;
      ImageView walkthroughSaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughSaveIcon == null) {
        break missingId;
      }

      id = R.id.walkthrough_share_animation;
      LottieAnimationView walkthroughShareAnimation = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughShareAnimation == null) {
        break missingId;
      }

      id = R.id.walkthrough_share_icon;
      ImageView walkthroughShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughShareIcon == null) {
        break missingId;
      }

      id = R.id.walkthrough_title;
      TextView walkthroughTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast requires the layout's
      // top view to be a ConstraintLayout.
      return new DetailedAdItemWalkthroughPageBinding((ConstraintLayout) rootView,
          walkthroughAnimationContainer, walkthroughDescription, walkthroughSaveAnimation,
          walkthroughSaveIcon, walkthroughShareAnimation, walkthroughShareIcon, walkthroughTitle);
    }
    // getResourceName gives a package:id/name string, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
