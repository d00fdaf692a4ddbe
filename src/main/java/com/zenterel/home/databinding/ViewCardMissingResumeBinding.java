/*
 * Binds the view_card_missing_resume layout to typed fields; its MaterialCardView root holds three
 * TextViews and an ImageView. inflate produces the tree, optionally adds it to a parent, and
 * defers to bind. bind resolves each child by id in a fixed order and either returns a binding
 * whose fields are all non-null or throws at the first absent child.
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

public final class ViewCardMissingResumeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView viewCardMissingResumeBt;

  @NonNull
  public final TextView viewCardMissingResumeDescription;

  @NonNull
  public final ImageView viewCardMissingResumeIv;

  /**
   * The same card object as rootView, because bind casts the root and passes it for both
   * constructor arguments.
   */
  @NonNull
  public final MaterialCardView viewCardMissingResumeLayout;

  @NonNull
  public final TextView viewCardMissingResumeTitle;

  private ViewCardMissingResumeBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView viewCardMissingResumeBt,
      @NonNull TextView viewCardMissingResumeDescription, @NonNull ImageView viewCardMissingResumeIv,
      @NonNull MaterialCardView viewCardMissingResumeLayout,
      @NonNull TextView viewCardMissingResumeTitle) {
    this.rootView = rootView;
    this.viewCardMissingResumeBt = viewCardMissingResumeBt;
    this.viewCardMissingResumeDescription = viewCardMissingResumeDescription;
    this.viewCardMissingResumeIv = viewCardMissingResumeIv;
    this.viewCardMissingResumeLayout = viewCardMissingResumeLayout;
    this.viewCardMissingResumeTitle = viewCardMissingResumeTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardMissingResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardMissingResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the card, not the parent, so bind always receives
    // the layout root. The parent, if any, still shapes the layout params.
    View root = inflater.inflate(R.layout.view_card_missing_resume, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardMissingResumeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Children are checked as bt, description, iv, then title, and id is updated before each
    // lookup. When only the title is missing, the first three lookups succeed, id ends as the
    // title id, and the message names the title.
    missingId: {
      id = R.id.view_card_missing_resume_bt;
      TextView viewCardMissingResumeBt = ViewBindings.findChildViewById(rootView, id);
      if (viewCardMissingResumeBt == null) {
        break missingId;
      }

      id = R.id.view_card_missing_resume_description;
      TextView viewCardMissingResumeDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewCardMissingResumeDescription == null) {
        break missingId;
      }

      id = R.id.view_card_missing_resume_iv;
      ImageView viewCardMissingResumeIv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardMissingResumeIv == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by an id lookup. A non-MaterialCardView root throws a
      // ClassCastException here, after the first three lookups have already run.
      MaterialCardView viewCardMissingResumeLayout = (MaterialCardView) rootView;

      id = R.id.view_card_missing_resume_title;
      TextView viewCardMissingResumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardMissingResumeTitle == null) {
        break missingId;
      }

      return new ViewCardMissingResumeBinding((MaterialCardView) rootView, viewCardMissingResumeBt,
          viewCardMissingResumeDescription, viewCardMissingResumeIv, viewCardMissingResumeLayout,
          viewCardMissingResumeTitle);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
