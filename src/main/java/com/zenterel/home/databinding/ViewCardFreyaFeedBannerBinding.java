/*
 * Binds the view_card_freya_feed_banner layout to typed fields; its CardView root holds a
 * MaterialButton, a TextView and an ImageView. inflate creates the tree, attaches it itself only
 * when asked, and calls bind. bind looks up the three children by id and either builds the binding
 * or throws with the missing id's resource name.
 */
package com.zenterel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.home.R;

public final class ViewCardFreyaFeedBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton cardCta;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView image;

  private ViewCardFreyaFeedBannerBinding(@NonNull CardView rootView,
      @NonNull MaterialButton cardCta, @NonNull TextView cardTitle, @NonNull ImageView image) {
    this.rootView = rootView;
    this.cardCta = cardCta;
    this.cardTitle = cardTitle;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardFreyaFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardFreyaFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching here would make the inflater return
    // the parent instead of the card that bind needs.
    View root = inflater.inflate(R.layout.view_card_freya_feed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardFreyaFeedBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run card_cta, then card_title, then image, and id holds the id of the lookup in
    // progress. On a break, the message names that child; for example, a layout lacking only image
    // reports the image id.
    missingId: {
      id = R.id.card_cta;
      MaterialButton cardCta = ViewBindings.findChildViewById(rootView, id);
      if (cardCta == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is not also exposed as a field here. A root that is not a CardView throws a
      // ClassCastException at this cast.
      return new ViewCardFreyaFeedBannerBinding((CardView) rootView, cardCta, cardTitle, image);
    }
    // Reached only through a break, so id is the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
