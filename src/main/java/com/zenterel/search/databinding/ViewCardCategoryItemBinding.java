/*
 * Binds one inflated view_card_category_item layout to typed final fields: a MaterialCardView that
 * holds an arrow image, a counter and a title. inflate builds the view tree and hands its root to
 * bind. bind resolves each child id in turn and returns the binding only if all of them are
 * present; otherwise it throws a NullPointerException naming the first missing id. The card root
 * is exposed twice, through getRoot and through viewCardContractItemLayout.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.search.R;

public final class ViewCardCategoryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView viewCardCategoryItemIvArrow;

  @NonNull
  public final TextView viewCardCategoryItemTvCounter;

  @NonNull
  public final TextView viewCardCategoryItemTvTitle;

  /**
   * Same object as rootView, because bind assigns it from the root cast and not from a child
   * lookup.
   */
  @NonNull
  public final MaterialCardView viewCardContractItemLayout;

  private ViewCardCategoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView viewCardCategoryItemIvArrow,
      @NonNull TextView viewCardCategoryItemTvCounter,
      @NonNull TextView viewCardCategoryItemTvTitle,
      @NonNull MaterialCardView viewCardContractItemLayout) {
    this.rootView = rootView;
    this.viewCardCategoryItemIvArrow = viewCardCategoryItemIvArrow;
    this.viewCardCategoryItemTvCounter = viewCardCategoryItemTvCounter;
    this.viewCardCategoryItemTvTitle = viewCardCategoryItemTvTitle;
    this.viewCardContractItemLayout = viewCardContractItemLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when attachToParent is true and is then added with
    // addView. This way the value passed to bind is the card itself, since an inflate call that
    // attaches would return parent instead.
    View root = inflater.inflate(R.layout.view_card_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardCategoryItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    // The checks run in declaration order, and the block exits at the first null. So if both the
    // arrow and the title are missing, the exception names view_card_category_item_iv_arrow.
    missingId: {
      id = R.id.view_card_category_item_iv_arrow;
      ImageView viewCardCategoryItemIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewCardCategoryItemIvArrow == null) {
        break missingId;
      }

      id = R.id.view_card_category_item_tv_counter;
      TextView viewCardCategoryItemTvCounter = ViewBindings.findChildViewById(rootView, id);
      if (viewCardCategoryItemTvCounter == null) {
        break missingId;
      }

      id = R.id.view_card_category_item_tv_title;
      TextView viewCardCategoryItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardCategoryItemTvTitle == null) {
        break missingId;
      }

      MaterialCardView viewCardContractItemLayout = (MaterialCardView) rootView;

      return new ViewCardCategoryItemBinding((MaterialCardView) rootView,
          viewCardCategoryItemIvArrow, viewCardCategoryItemTvCounter, viewCardCategoryItemTvTitle,
          viewCardContractItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
