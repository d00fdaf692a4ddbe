/*
 * Binds the two_click_apply_confirmation_bottomsheet layout, whose root is a ConstraintLayout, to
 * five typed child views. The inflate overloads create the tree and pass it to bind. bind looks up
 * each child by ID in order and builds an immutable instance, or throws naming the first ID it
 * could not find.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenterel.jobdetails.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class TwoClickApplyConfirmationBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView confirmButton;

  @NonNull
  public final TextView confirmationDescription;

  @NonNull
  public final TextView confirmationTitle;

  /**
   * Must be a LottieAnimationView or a subclass at runtime. The lookup result is cast at
   * assignment, so another view type under this ID throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final TextView viewTitle;

  private TwoClickApplyConfirmationBottomsheetBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MainButtonView confirmButton, @NonNull TextView confirmationDescription,
      @NonNull TextView confirmationTitle, @NonNull LottieAnimationView icon,
      @NonNull TextView viewTitle) {
    this.rootView = rootView_;
    this.confirmButton = confirmButton;
    this.confirmationDescription = confirmationDescription;
    this.confirmationTitle = confirmationTitle;
    this.icon = icon;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoClickApplyConfirmationBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoClickApplyConfirmationBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives this layout's root. Attaching by hand
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.two_click_apply_confirmation_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoClickApplyConfirmationBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the first absent view, and the
    // views after it are not searched.
    missingId: {
      id = R.id.confirm_button;
      MainButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmation_description;
      TextView confirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDescription == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      TextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new TwoClickApplyConfirmationBottomsheetBinding((ConstraintLayout) rootView,
          confirmButton, confirmationDescription, confirmationTitle, icon, viewTitle);
    }
    // For example, a missing icon view produces a message ending in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
