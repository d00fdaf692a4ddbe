/*
 * Binds a one-text item layout: a MaterialCardView root holding a single TextView, itemName. bind
 * checks that child directly instead of using a labelled block, since there is only one id that
 * could be reported missing.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.search.R;

public final class ListItemSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView itemName;

  /**
   * Reached only after bind has found itemName.
   */
  private ListItemSmallBinding(@NonNull MaterialCardView rootView, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card, not the parent, is returned; attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSmallBinding bind(@NonNull View rootView) {
    // Yields null when no descendant has this id or rootView is not a ViewGroup, and either case
    // throws below.
    TextView itemName = ViewBindings.findChildViewById(rootView, R.id.itemName);
    if (itemName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.itemName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a MaterialCardView raises ClassCastException here, after the lookup
    // succeeded.
    return new ListItemSmallBinding((MaterialCardView) rootView, itemName);
  }
}
