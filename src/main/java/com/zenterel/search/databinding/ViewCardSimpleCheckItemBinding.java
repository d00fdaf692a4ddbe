/*
 * Holds typed references into one inflated view_card_simple_check_item layout: a card root that
 * contains a LinearLayout container, a CheckBox and a title TextView. Callers use inflate to build
 * the tree, or call bind on an existing root. Both paths end in bind, which fetches each child by
 * id. It returns a fully populated binding, or throws a NullPointerException carrying the resource
 * name of the first id it could not find. The card root is returned by getRoot and is also stored
 * as viewCardSimpleItemLayout.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.search.R;

public final class ViewCardSimpleCheckItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout viewCardSimpleCheckItemContainer;

  @NonNull
  public final CheckBox viewCardSimpleItemCb;

  /**
   * Points at the root card itself, so changes made through this field also show on getRoot().
   */
  @NonNull
  public final MaterialCardView viewCardSimpleItemLayout;

  @NonNull
  public final TextView viewCardSimpleItemTitle;

  private ViewCardSimpleCheckItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout viewCardSimpleCheckItemContainer, @NonNull CheckBox viewCardSimpleItemCb,
      @NonNull MaterialCardView viewCardSimpleItemLayout, @NonNull TextView viewCardSimpleItemTitle) {
    this.rootView = rootView;
    this.viewCardSimpleCheckItemContainer = viewCardSimpleCheckItemContainer;
    this.viewCardSimpleItemCb = viewCardSimpleItemCb;
    this.viewCardSimpleItemLayout = viewCardSimpleItemLayout;
    this.viewCardSimpleItemTitle = viewCardSimpleItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSimpleCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the card is not attached and its root layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSimpleCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_simple_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSimpleCheckItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.view_card_simple_check_item_container;
      LinearLayout viewCardSimpleCheckItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSimpleCheckItemContainer == null) {
        break missingId;
      }

      id = R.id.view_card_simple_item_cb;
      CheckBox viewCardSimpleItemCb = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSimpleItemCb == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot break out. A root that is not a card fails at
      // this cast with a ClassCastException instead of the missing-view error.
      MaterialCardView viewCardSimpleItemLayout = (MaterialCardView) rootView;

      id = R.id.view_card_simple_item_title;
      TextView viewCardSimpleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSimpleItemTitle == null) {
        break missingId;
      }

      return new ViewCardSimpleCheckItemBinding((MaterialCardView) rootView,
          viewCardSimpleCheckItemContainer, viewCardSimpleItemCb, viewCardSimpleItemLayout,
          viewCardSimpleItemTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that was last assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
