/*
 * Binds the dialog_shortlistable_fragment layout, whose root is a CoordinatorLayout, to typed
 * fields for a close icon, a Lottie confetti view, a header card and its inner layout, a
 * RecyclerView and a title. inflate builds the tree and hands the root to bind. bind finds six
 * children by ID and takes the container straight from the root. It either returns a binding whose
 * fields are all non-null or throws with the name of the first missing view.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zenterel.sharedcomponents.R;

public final class DialogShortlistableFragmentBinding implements ViewBinding {
  /**
   * Same object as fgShortlistableContainer below, so getRoot and that field give one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView fgShortlistableCloseBt;

  @NonNull
  public final LottieAnimationView fgShortlistableConfettiView;

  /**
   * Filled by casting the root rather than by a search, so it never needs a child with this ID.
   */
  @NonNull
  public final CoordinatorLayout fgShortlistableContainer;

  @NonNull
  public final MaterialCardView fgShortlistableHeader;

  @NonNull
  public final ConstraintLayout fgShortlistableHeaderLayout;

  @NonNull
  public final RecyclerView fgShortlistableRv;

  @NonNull
  public final TextView fgShortlistableTitleTv;

  /**
   * Receives the root twice, once as rootView and once as the container, because both fields point
   * to the same CoordinatorLayout.
   */
  private DialogShortlistableFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView fgShortlistableCloseBt,
      @NonNull LottieAnimationView fgShortlistableConfettiView,
      @NonNull CoordinatorLayout fgShortlistableContainer,
      @NonNull MaterialCardView fgShortlistableHeader,
      @NonNull ConstraintLayout fgShortlistableHeaderLayout,
      @NonNull RecyclerView fgShortlistableRv, @NonNull TextView fgShortlistableTitleTv) {
    this.rootView = rootView;
    this.fgShortlistableCloseBt = fgShortlistableCloseBt;
    this.fgShortlistableConfettiView = fgShortlistableConfettiView;
    this.fgShortlistableContainer = fgShortlistableContainer;
    this.fgShortlistableHeader = fgShortlistableHeader;
    this.fgShortlistableHeaderLayout = fgShortlistableHeaderLayout;
    this.fgShortlistableRv = fgShortlistableRv;
    this.fgShortlistableTitleTv = fgShortlistableTitleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortlistableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortlistableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams only; the root joins it just through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_shortlistable_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortlistableFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field-name order, and the first null leaves the block with id still set to
    // that view's ID; with both the RecyclerView and the title missing, only fg_shortlistable_rv
    // is reported.
    missingId: {
      id = R.id.fg_shortlistable_close_bt;
      ImageView fgShortlistableCloseBt = ViewBindings.findChildViewById(rootView, id);
      if (fgShortlistableCloseBt == null) {
        break missingId;
      }

      id = R.id.fg_shortlistable_confetti_view;
      // Must be a LottieAnimationView; a view of another class under this ID throws
      // ClassCastException at this assignment.
      LottieAnimationView fgShortlistableConfettiView = ViewBindings.findChildViewById(rootView, id);
      if (fgShortlistableConfettiView == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast directly instead of searched for among the
      // children. This also means a root that is not a CoordinatorLayout fails here with
      // ClassCastException, before the header lookups run.
      CoordinatorLayout fgShortlistableContainer = (CoordinatorLayout) rootView;

      id = R.id.fg_shortlistable_header;
      MaterialCardView fgShortlistableHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgShortlistableHeader == null) {
        break missingId;
      }

      id = R.id.fg_shortlistable_header_layout;
      ConstraintLayout fgShortlistableHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgShortlistableHeaderLayout == null) {
        break missingId;
      }

      id = R.id.fg_shortlistable_rv;
      RecyclerView fgShortlistableRv = ViewBindings.findChildViewById(rootView, id);
      if (fgShortlistableRv == null) {
        break missingId;
      }

      id = R.id.fg_shortlistable_title_tv;
      TextView fgShortlistableTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fgShortlistableTitleTv == null) {
        break missingId;
      }

      // Reached only after every lookup found its view; the second cast of the same root repeats
      // the one made for the container.
      return new DialogShortlistableFragmentBinding((CoordinatorLayout) rootView,
          fgShortlistableCloseBt, fgShortlistableConfettiView, fgShortlistableContainer,
          fgShortlistableHeader, fgShortlistableHeaderLayout, fgShortlistableRv, fgShortlistableTitleTv);
    }
    // Resolves the failed ID into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
