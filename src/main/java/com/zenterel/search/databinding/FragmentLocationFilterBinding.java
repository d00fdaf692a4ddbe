/*
 * Wraps the view tree of the location filter layout in an object whose final fields hold each
 * required view, so callers reach them without repeated lookups. Both inflate overloads build the
 * tree from R.layout.fragment_location_filter and hand its root to bind. bind looks each child up
 * by id in a fixed order, then either builds the binding through the private constructor or throws
 * an exception naming the first missing id. The root is a ConstraintLayout that also fills
 * fgFilterLocationContainer, so those two references point at the same view. Once built, the
 * binding holds no other state.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.search.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentLocationFilterBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind fills it with the same object it stores in
   * fgFilterLocationContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgFilterLocationBtnConfirm;

  /**
   * Not looked up by id: bind casts the root itself into this field, because the child lookup only
   * searches below the root.
   */
  @NonNull
  public final ConstraintLayout fgFilterLocationContainer;

  @NonNull
  public final ConstraintLayout fgFilterLocationContainerCl;

  @NonNull
  public final ScrollView fgFilterLocationContainerSv;

  @NonNull
  public final TextView fgFilterLocationError;

  @NonNull
  public final MaterialCardView fgFilterLocationInitAddLayout;

  @NonNull
  public final ImageView fgFilterLocationInitAddLayoutIv;

  @NonNull
  public final TextView fgFilterLocationInitAddLayoutTitle;

  @NonNull
  public final RecyclerView fgFilterLocationRv;

  @NonNull
  public final Button fgLocationBtnAdd;

  private FragmentLocationFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgFilterLocationBtnConfirm,
      @NonNull ConstraintLayout fgFilterLocationContainer,
      @NonNull ConstraintLayout fgFilterLocationContainerCl,
      @NonNull ScrollView fgFilterLocationContainerSv, @NonNull TextView fgFilterLocationError,
      @NonNull MaterialCardView fgFilterLocationInitAddLayout,
      @NonNull ImageView fgFilterLocationInitAddLayoutIv,
      @NonNull TextView fgFilterLocationInitAddLayoutTitle, @NonNull RecyclerView fgFilterLocationRv,
      @NonNull Button fgLocationBtnAdd) {
    this.rootView = rootView;
    this.fgFilterLocationBtnConfirm = fgFilterLocationBtnConfirm;
    this.fgFilterLocationContainer = fgFilterLocationContainer;
    this.fgFilterLocationContainerCl = fgFilterLocationContainerCl;
    this.fgFilterLocationContainerSv = fgFilterLocationContainerSv;
    this.fgFilterLocationError = fgFilterLocationError;
    this.fgFilterLocationInitAddLayout = fgFilterLocationInitAddLayout;
    this.fgFilterLocationInitAddLayoutIv = fgFilterLocationInitAddLayoutIv;
    this.fgFilterLocationInitAddLayoutTitle = fgFilterLocationInitAddLayoutTitle;
    this.fgFilterLocationRv = fgFilterLocationRv;
    this.fgLocationBtnAdd = fgLocationBtnAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not applied until it is added
    // to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // the returned view is the layout root rather than the parent. addView then attaches it, which
    // means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if the confirm button exists but the container_cl view is absent, the
    // second break fires with id set to R.id.fg_filter_location_container_cl.
    missingId: {
      id = R.id.fg_filter_location_btn_confirm;
      // Returns null when rootView is not a ViewGroup or when no descendant has this id; either
      // case ends the block.
      MainButtonView fgFilterLocationBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterLocationBtnConfirm == null) {
        break missingId;
      }

      // No lookup and no change to id here; a root of another type fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout fgFilterLocationContainer = (ConstraintLayout) rootView;

      id = R.id.fg_filter_location_container_cl;
      ConstraintLayout fgFilterLocationContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterLocationContainerCl == null) {
        break missingId;
      }

      id = R.id.fg_filter_location_container_sv;
      ScrollView fgFilterLocationContainerSv = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterLocationContainerSv == null) {
        break missingId;
      }

      id = R.id.fg_filter_location_error;
      TextView fgFilterLocationError = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterLocationError == null) {
        break missingId;
      }

      id = R.id.fg_filter_location_init_add_layout;
      MaterialCardView fgFilterLocationInitAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterLocationInitAddLayout == null) {
        break missingId;
      }

      id = R.id.fg_filter_location_init_add_layout_iv;
      ImageView fgFilterLocationInitAddLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterLocationInitAddLayoutIv == null) {
        break missingId;
      }

      id = R.id.fg_filter_location_init_add_layout_title;
      TextView fgFilterLocationInitAddLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterLocationInitAddLayoutTitle == null) {
        break missingId;
      }

      id = R.id.fg_filter_location_rv;
      RecyclerView fgFilterLocationRv = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterLocationRv == null) {
        break missingId;
      }

      id = R.id.fg_location_btn_add;
      Button fgLocationBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (fgLocationBtnAdd == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root is cast again for the private root
      // field.
      return new FragmentLocationFilterBinding((ConstraintLayout) rootView,
          fgFilterLocationBtnConfirm, fgFilterLocationContainer, fgFilterLocationContainerCl,
          fgFilterLocationContainerSv, fgFilterLocationError, fgFilterLocationInitAddLayout,
          fgFilterLocationInitAddLayoutIv, fgFilterLocationInitAddLayoutTitle, fgFilterLocationRv,
          fgLocationBtnAdd);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the absent
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
