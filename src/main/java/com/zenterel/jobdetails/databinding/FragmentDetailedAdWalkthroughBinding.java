/*
 * Binds the fragment_detailed_ad_walkthrough layout: a LoadingButtonView, a WormDotsIndicator, a
 * ViewPager2 and a FrameLayout under a ConstraintLayout root. Either inflate overload builds the
 * tree and passes its root to bind. bind finds the four children by id, in order, and builds the
 * binding only when none is missing; otherwise it throws, naming the first absent id.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenterel.jobdetails.R;
import com.zenterel.uicommon.customview.LoadingButtonView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class FragmentDetailedAdWalkthroughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButtonView fgDetailedAdWalkthroughBt;

  @NonNull
  public final WormDotsIndicator fgDetailedAdWalkthroughDots;

  /**
   * Typed as ViewPager2 and bound from the id fg_detailed_ad_walkthrough_rv.
   */
  @NonNull
  public final ViewPager2 fgDetailedAdWalkthroughRv;

  @NonNull
  public final FrameLayout frameLayout;

  private FragmentDetailedAdWalkthroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView fgDetailedAdWalkthroughBt,
      @NonNull WormDotsIndicator fgDetailedAdWalkthroughDots,
      @NonNull ViewPager2 fgDetailedAdWalkthroughRv, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.fgDetailedAdWalkthroughBt = fgDetailedAdWalkthroughBt;
    this.fgDetailedAdWalkthroughDots = fgDetailedAdWalkthroughDots;
    this.fgDetailedAdWalkthroughRv = fgDetailedAdWalkthroughRv;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailedAdWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailedAdWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout params only; attaching is left to addView, so it happens once and
    // only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detailed_ad_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailedAdWalkthroughBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // Check order is button, dots, pager, frame. With the dots and frame both missing, the button
    // lookup passes and the block exits with id at fg_detailed_ad_walkthrough_dots.
    missingId: {
      id = R.id.fg_detailed_ad_walkthrough_bt;
      LoadingButtonView fgDetailedAdWalkthroughBt = ViewBindings.findChildViewById(rootView, id);
      if (fgDetailedAdWalkthroughBt == null) {
        break missingId;
      }

      id = R.id.fg_detailed_ad_walkthrough_dots;
      WormDotsIndicator fgDetailedAdWalkthroughDots = ViewBindings.findChildViewById(rootView, id);
      if (fgDetailedAdWalkthroughDots == null) {
        break missingId;
      }

      id = R.id.fg_detailed_ad_walkthrough_rv;
      ViewPager2 fgDetailedAdWalkthroughRv = ViewBindings.findChildViewById(rootView, id);
      if (fgDetailedAdWalkthroughRv == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Every child is non-null here; the root cast throws ClassCastException if the top view is
      // not a ConstraintLayout.
      return new FragmentDetailedAdWalkthroughBinding((ConstraintLayout) rootView,
          fgDetailedAdWalkthroughBt, fgDetailedAdWalkthroughDots, fgDetailedAdWalkthroughRv,
          frameLayout);
    }
    // Yields text such as package:id/frameLayout for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
