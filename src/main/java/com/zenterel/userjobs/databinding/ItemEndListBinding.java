/*
 * Binds the end-of-list item layout: a ConstraintLayout root holding two TextViews and an
 * ImageView. inflate creates the tree and delegates to bind, which finds the description, the icon
 * and then the title by ID. Between the icon and the title, bind also casts the root, so the
 * fgHomeEndListLayout field and getRoot() refer to one object.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.userjobs.R;

public final class ItemEndListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fgHomeEndListDesc;

  @NonNull
  public final ImageView fgHomeEndListIcon;

  /**
   * The root itself, not a child. bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout fgHomeEndListLayout;

  @NonNull
  public final TextView fgHomeEndListTitle;

  private ItemEndListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fgHomeEndListDesc, @NonNull ImageView fgHomeEndListIcon,
      @NonNull ConstraintLayout fgHomeEndListLayout, @NonNull TextView fgHomeEndListTitle) {
    this.rootView = rootView;
    this.fgHomeEndListDesc = fgHomeEndListDesc;
    this.fgHomeEndListIcon = fgHomeEndListIcon;
    this.fgHomeEndListLayout = fgHomeEndListLayout;
    this.fgHomeEndListTitle = fgHomeEndListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEndListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout's own root reaches bind. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_end_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEndListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, icon, title. A break leaves id set to the first one that was
    // missing, and the later ones are never searched.
    missingId: {
      id = R.id.fg_home_end_list_desc;
      TextView fgHomeEndListDesc = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeEndListDesc == null) {
        break missingId;
      }

      id = R.id.fg_home_end_list_icon;
      ImageView fgHomeEndListIcon = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeEndListIcon == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type is reported only if the description
      // and icon were both found. Otherwise the missing-ID error is thrown first.
      ConstraintLayout fgHomeEndListLayout = (ConstraintLayout) rootView;

      id = R.id.fg_home_end_list_title;
      TextView fgHomeEndListTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeEndListTitle == null) {
        break missingId;
      }

      return new ItemEndListBinding((ConstraintLayout) rootView, fgHomeEndListDesc,
          fgHomeEndListIcon, fgHomeEndListLayout, fgHomeEndListTitle);
    }
    // For example, with the icon absent, id still equals R.id.fg_home_end_list_icon. The message
    // then names package:id/fg_home_end_list_icon, and the root is never cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
