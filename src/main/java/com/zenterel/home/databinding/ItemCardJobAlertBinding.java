/*
 * Binds the item_card_job_alert layout to typed fields; its MaterialCardView root holds three
 * TextViews and an ImageView. inflate builds the tree without attaching it, adds it to the given
 * parent only when asked, then hands it to bind. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name.
 */
package com.zenterel.home.databinding;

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
import com.zenterel.home.R;

public final class ItemCardJobAlertBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView viewCardJobAlertBt;

  @NonNull
  public final TextView viewCardJobAlertDescription;

  @NonNull
  public final ImageView viewCardJobAlertIv;

  /**
   * Refers to the same card as rootView, so this field and getRoot return one object.
   */
  @NonNull
  public final MaterialCardView viewCardJobAlertLayout;

  @NonNull
  public final TextView viewCardJobAlertTitle;

  private ItemCardJobAlertBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView viewCardJobAlertBt, @NonNull TextView viewCardJobAlertDescription,
      @NonNull ImageView viewCardJobAlertIv, @NonNull MaterialCardView viewCardJobAlertLayout,
      @NonNull TextView viewCardJobAlertTitle) {
    this.rootView = rootView;
    this.viewCardJobAlertBt = viewCardJobAlertBt;
    this.viewCardJobAlertDescription = viewCardJobAlertDescription;
    this.viewCardJobAlertIv = viewCardJobAlertIv;
    this.viewCardJobAlertLayout = viewCardJobAlertLayout;
    this.viewCardJobAlertTitle = viewCardJobAlertTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardJobAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardJobAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, the inflater would return the parent instead of the card. Passing
    // false keeps root as the layout root that bind must receive, while the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_card_job_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardJobAlertBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The checks run in the order bt, description, iv, title, and id is reassigned before each
    // lookup. When a break happens, id therefore names the first missing child. If both
    // description and title are absent, only description is reported.
    missingId: {
      id = R.id.view_card_job_alert_bt;
      TextView viewCardJobAlertBt = ViewBindings.findChildViewById(rootView, id);
      if (viewCardJobAlertBt == null) {
        break missingId;
      }

      id = R.id.view_card_job_alert_description;
      TextView viewCardJobAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewCardJobAlertDescription == null) {
        break missingId;
      }

      id = R.id.view_card_job_alert_iv;
      ImageView viewCardJobAlertIv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardJobAlertIv == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a MaterialCardView
      // fails here with a ClassCastException, not with the missing-view message.
      MaterialCardView viewCardJobAlertLayout = (MaterialCardView) rootView;

      id = R.id.view_card_job_alert_title;
      TextView viewCardJobAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardJobAlertTitle == null) {
        break missingId;
      }

      return new ItemCardJobAlertBinding((MaterialCardView) rootView, viewCardJobAlertBt,
          viewCardJobAlertDescription, viewCardJobAlertIv, viewCardJobAlertLayout,
          viewCardJobAlertTitle);
    }
    // The message always carries the full resource name of the child that broke out of the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
