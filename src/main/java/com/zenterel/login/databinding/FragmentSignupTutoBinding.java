/*
 * Binds the fragment_signup_tuto layout. bind looks up a Button, a WormDotsIndicator and a
 * ViewPager2 under the root in that order, and only when all three exist does it build an instance
 * whose fields expose them next to the ConstraintLayout root. The inflate overloads inflate the
 * layout unattached, optionally add it to a parent, then call bind, so every instance holds three
 * non-null views that never change.
 */
package com.zenterel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenterel.login.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class FragmentSignupTutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fgSignUpTutoBt;

  @NonNull
  public final WormDotsIndicator fgSignUpTutoDots;

  @NonNull
  public final ViewPager2 fgSignUpTutoRv;

  private FragmentSignupTutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fgSignUpTutoBt, @NonNull WormDotsIndicator fgSignUpTutoDots,
      @NonNull ViewPager2 fgSignUpTutoRv) {
    this.rootView = rootView;
    this.fgSignUpTutoBt = fgSignUpTutoBt;
    this.fgSignUpTutoDots = fgSignUpTutoDots;
    this.fgSignUpTutoRv = fgSignUpTutoRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupTutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupTutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned. With attachToParent true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_signup_tuto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupTutoBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked first and the pager last, so with both missing the exception names
    // fg_sign_up_tuto_bt.
    missingId: {
      id = R.id.fg_sign_up_tuto_bt;
      Button fgSignUpTutoBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpTutoBt == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_tuto_dots;
      WormDotsIndicator fgSignUpTutoDots = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpTutoDots == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_tuto_rv;
      ViewPager2 fgSignUpTutoRv = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpTutoRv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a ConstraintLayout
      // throws ClassCastException here even with all three children present.
      return new FragmentSignupTutoBinding((ConstraintLayout) rootView, fgSignUpTutoBt,
          fgSignUpTutoDots, fgSignUpTutoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
