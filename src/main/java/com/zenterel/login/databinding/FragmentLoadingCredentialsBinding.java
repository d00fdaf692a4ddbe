/*
 * Gives typed access to the single LottieAnimationView in fragment_loading_credentials, whose root
 * is a ConstraintLayout. inflate builds the tree and hands its root to bind. bind returns a
 * binding when the animation view is found and throws naming its id when it is not.
 */
package com.zenterel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenterel.login.R;

/**
 * Typed reference to the Lottie animation of the fragment_loading_credentials layout.
 */
public final class FragmentLoadingCredentialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView fgLoadingCredentialsAnimation;

  private FragmentLoadingCredentialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView fgLoadingCredentialsAnimation) {
    this.rootView = rootView;
    this.fgLoadingCredentialsAnimation = fgLoadingCredentialsAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this method, not the inflater, decides whether to add it
    // to parent. parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_loading_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingCredentialsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labelled block has one exit, so on a break id can only hold
    // fg_loading_credentials_animation.
    missingId: {
      id = R.id.fg_loading_credentials_animation;
      LottieAnimationView fgLoadingCredentialsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (fgLoadingCredentialsAnimation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoadingCredentialsBinding((ConstraintLayout) rootView,
          fgLoadingCredentialsAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
