/*
 * Gives typed access to the description text, image and title of event_detail_header_item_layout,
 * whose root is a MaterialCardView. inflate builds the tree and passes its root to bind. bind
 * resolves the three children in a fixed order and throws with the first id it fails to find.
 */
package com.zenterel.events.databinding;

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
import com.zenterel.events.R;

public final class EventDetailHeaderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  private EventDetailHeaderItemLayoutBinding(@NonNull MaterialCardView rootView, @NonNull TextView description, @NonNull ImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the card and not parent. Adding it by hand afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.event_detail_header_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailHeaderItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, image_view, then title, and id is overwritten before each one. The
    // break therefore leaves id at the first absent view, for example image_view when description
    // exists but the image does not.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The MaterialCardView cast is the only check on the root's type; a layout rooted in another
      // view class fails here with ClassCastException.
      return new EventDetailHeaderItemLayoutBinding((MaterialCardView) rootView, description, imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
