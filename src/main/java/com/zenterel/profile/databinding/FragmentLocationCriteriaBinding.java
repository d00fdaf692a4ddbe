/*
 * Holds typed references to the views of the location-criteria layout: the confirm and add
 * buttons, error and title texts, a list, a scroll view with an inner ConstraintLayout, and a card
 * with its own image and title. The inflate overloads create the view tree and hand it to bind.
 * bind fills every field or throws a NullPointerException naming the first missing id. The root
 * ConstraintLayout is kept as both rootView and fgCriteriaLocationContainer, so getRoot and that
 * field return the same object.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentLocationCriteriaBinding implements ViewBinding {
  /**
   * Same object as fgCriteriaLocationContainer; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgCriteriaLocationBtnConfirm;

  @NonNull
  public final ConstraintLayout fgCriteriaLocationContainer;

  @NonNull
  public final ConstraintLayout fgCriteriaLocationContainerCl;

  @NonNull
  public final NestedScrollView fgCriteriaLocationContainerSv;

  @NonNull
  public final TextView fgCriteriaLocationError;

  /**
   * The card and its image and title are three separate required lookups, so each must carry its
   * own id somewhere under the root.
   */
  @NonNull
  public final MaterialCardView fgCriteriaLocationInitAddLayout;

  @NonNull
  public final ImageView fgCriteriaLocationInitAddLayoutIv;

  @NonNull
  public final TextView fgCriteriaLocationInitAddLayoutTitle;

  @NonNull
  public final RecyclerView fgCriteriaLocationRv;

  @NonNull
  public final TextView fgCriteriaLocationTitle;

  @NonNull
  public final Button fgLocationBtnAdd;

  private FragmentLocationCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgCriteriaLocationBtnConfirm,
      @NonNull ConstraintLayout fgCriteriaLocationContainer,
      @NonNull ConstraintLayout fgCriteriaLocationContainerCl,
      @NonNull NestedScrollView fgCriteriaLocationContainerSv,
      @NonNull TextView fgCriteriaLocationError,
      @NonNull MaterialCardView fgCriteriaLocationInitAddLayout,
      @NonNull ImageView fgCriteriaLocationInitAddLayoutIv,
      @NonNull TextView fgCriteriaLocationInitAddLayoutTitle,
      @NonNull RecyclerView fgCriteriaLocationRv, @NonNull TextView fgCriteriaLocationTitle,
      @NonNull Button fgLocationBtnAdd) {
    this.rootView = rootView;
    this.fgCriteriaLocationBtnConfirm = fgCriteriaLocationBtnConfirm;
    this.fgCriteriaLocationContainer = fgCriteriaLocationContainer;
    this.fgCriteriaLocationContainerCl = fgCriteriaLocationContainerCl;
    this.fgCriteriaLocationContainerSv = fgCriteriaLocationContainerSv;
    this.fgCriteriaLocationError = fgCriteriaLocationError;
    this.fgCriteriaLocationInitAddLayout = fgCriteriaLocationInitAddLayout;
    this.fgCriteriaLocationInitAddLayoutIv = fgCriteriaLocationInitAddLayoutIv;
    this.fgCriteriaLocationInitAddLayoutTitle = fgCriteriaLocationInitAddLayoutTitle;
    this.fgCriteriaLocationRv = fgCriteriaLocationRv;
    this.fgCriteriaLocationTitle = fgCriteriaLocationTitle;
    this.fgLocationBtnAdd = fgLocationBtnAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens
    // separately below, before any lookup.
    View root = inflater.inflate(R.layout.fragment_location_criteria, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationCriteriaBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so it can be reported.
    int id;
    // id always holds the most recently searched id, so after a break it names the one view that
    // was missing. Lookups run in the order written, and only the first missing view is reported.
    missingId: {
      // The confirm button is checked before the root is cast, so a layout missing it fails with
      // the missing-view message even if the root has the wrong type.
      id = R.id.fg_criteria_location_btn_confirm;
      MainButtonView fgCriteriaLocationBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaLocationBtnConfirm == null) {
        break missingId;
      }

      // Cast, not looked up, because findChildViewById searches only descendants of rootView; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout fgCriteriaLocationContainer = (ConstraintLayout) rootView;

      id = R.id.fg_criteria_location_container_cl;
      // The scroll view and the inner layout are both found from the root, not from each other, so
      // nesting between them does not affect the lookup.
      ConstraintLayout fgCriteriaLocationContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaLocationContainerCl == null) {
        break missingId;
      }

      id = R.id.fg_criteria_location_container_sv;
      NestedScrollView fgCriteriaLocationContainerSv = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaLocationContainerSv == null) {
        break missingId;
      }

      id = R.id.fg_criteria_location_error;
      TextView fgCriteriaLocationError = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaLocationError == null) {
        break missingId;
      }

      id = R.id.fg_criteria_location_init_add_layout;
      MaterialCardView fgCriteriaLocationInitAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaLocationInitAddLayout == null) {
        break missingId;
      }

      id = R.id.fg_criteria_location_init_add_layout_iv;
      ImageView fgCriteriaLocationInitAddLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaLocationInitAddLayoutIv == null) {
        break missingId;
      }

      id = R.id.fg_criteria_location_init_add_layout_title;
      TextView fgCriteriaLocationInitAddLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaLocationInitAddLayoutTitle == null) {
        break missingId;
      }

      id = R.id.fg_criteria_location_rv;
      RecyclerView fgCriteriaLocationRv = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaLocationRv == null) {
        break missingId;
      }

      id = R.id.fg_criteria_location_title;
      TextView fgCriteriaLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaLocationTitle == null) {
        break missingId;
      }

      id = R.id.fg_location_btn_add;
      Button fgLocationBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (fgLocationBtnAdd == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast again for rootView, giving
      // the same object as fgCriteriaLocationContainer.
      return new FragmentLocationCriteriaBinding((ConstraintLayout) rootView,
          fgCriteriaLocationBtnConfirm, fgCriteriaLocationContainer, fgCriteriaLocationContainerCl,
          fgCriteriaLocationContainerSv, fgCriteriaLocationError, fgCriteriaLocationInitAddLayout,
          fgCriteriaLocationInitAddLayoutIv, fgCriteriaLocationInitAddLayoutTitle,
          fgCriteriaLocationRv, fgCriteriaLocationTitle, fgLocationBtnAdd);
    }
    // For a missing add button the message ends in com.zenterel.profile:id/fg_location_btn_add, in
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
