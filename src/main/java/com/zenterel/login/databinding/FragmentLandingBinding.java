/*
 * Gives typed access to the sign-in and sign-up buttons of fragment_landing, whose root is a
 * ConstraintLayout. inflate builds the tree and hands its root to bind. bind finds both buttons by
 * id and throws, naming the first missing one, if either is absent.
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

import com.zenterel.login.R;
import com.zenterel.uicommon.customview.LoadingSecondaryButtonView;
import com.zenterel.uicommon.customview.MainButtonView;

/**
 * Typed references to the two buttons of the fragment_landing layout: sign in, and sign up.
 */
public final class FragmentLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fragmentLandingBnSignIn;

  @NonNull
  public final LoadingSecondaryButtonView fragmentLandingBnSignUp;

  private FragmentLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fragmentLandingBnSignIn,
      @NonNull LoadingSecondaryButtonView fragmentLandingBnSignUp) {
    this.rootView = rootView;
    this.fragmentLandingBnSignIn = fragmentLandingBnSignIn;
    this.fragmentLandingBnSignUp = fragmentLandingBnSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root, which bind needs.
    // Passing parent still gives that root layout params for parent.
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    int id;
    // sign_in is looked up before sign_up, so if both are absent only sign_in is reported. Each id
    // is written just before its lookup, so the message always names the view that came back null.
    missingId: {
      id = R.id.fragment_landing_bn_sign_in;
      MainButtonView fragmentLandingBnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLandingBnSignIn == null) {
        break missingId;
      }

      id = R.id.fragment_landing_bn_sign_up;
      LoadingSecondaryButtonView fragmentLandingBnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLandingBnSignUp == null) {
        break missingId;
      }

      // The two buttons have different types, so swapping them here would not compile. The root
      // cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLandingBinding((ConstraintLayout) rootView, fragmentLandingBnSignIn,
          fragmentLandingBnSignUp);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
