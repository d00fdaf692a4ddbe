/*
 * Binds the view_card_missing_shortlist layout to typed fields; its MaterialCardView root holds
 * three TextViews and an ImageView. inflate creates the views, attaches them only on request, and
 * passes the root to bind. bind looks up the children one by one, assigning id before each lookup,
 * so the first absent child ends the search and is named in the exception.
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

public final class ViewCardMissingShortlistBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView viewCardMissingShortlistBt;

  @NonNull
  public final TextView viewCardMissingShortlistDescription;

  @NonNull
  public final ImageView viewCardMissingShortlistIv;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child view.
   */
  @NonNull
  public final MaterialCardView viewCardMissingShortlistLayout;

  @NonNull
  public final TextView viewCardMissingShortlistTitle;

  private ViewCardMissingShortlistBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView viewCardMissingShortlistBt,
      @NonNull TextView viewCardMissingShortlistDescription,
      @NonNull ImageView viewCardMissingShortlistIv,
      @NonNull MaterialCardView viewCardMissingShortlistLayout,
      @NonNull TextView viewCardMissingShortlistTitle) {
    this.rootView = rootView;
    this.viewCardMissingShortlistBt = viewCardMissingShortlistBt;
    this.viewCardMissingShortlistDescription = viewCardMissingShortlistDescription;
    this.viewCardMissingShortlistIv = viewCardMissingShortlistIv;
    this.viewCardMissingShortlistLayout = viewCardMissingShortlistLayout;
    this.viewCardMissingShortlistTitle = viewCardMissingShortlistTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardMissingShortlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardMissingShortlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is false so that the returned view
    // is the card itself. Attaching with true would hand the parent to bind, and the child lookups
    // and root cast would then run against the wrong view.
    View root = inflater.inflate(R.layout.view_card_missing_shortlist, parent, false);
    if (attachToParent) {
      // A true attachToParent with no parent reaches this call, so callers that attach must supply
      // one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardMissingShortlistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // A labelled block replaces nested ifs: each null result breaks straight to the throw below.
    // The order bt, description, iv, title decides which id is reported when several children are
    // missing; with both iv and title absent, the iv id is reported.
    missingId: {
      id = R.id.view_card_missing_shortlist_bt;
      TextView viewCardMissingShortlistBt = ViewBindings.findChildViewById(rootView, id);
      if (viewCardMissingShortlistBt == null) {
        break missingId;
      }

      id = R.id.view_card_missing_shortlist_description;
      TextView viewCardMissingShortlistDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewCardMissingShortlistDescription == null) {
        break missingId;
      }

      id = R.id.view_card_missing_shortlist_iv;
      ImageView viewCardMissingShortlistIv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardMissingShortlistIv == null) {
        break missingId;
      }

      // The root doubles as the layout field. A root of another type fails here with a
      // ClassCastException rather than with the missing-view message.
      MaterialCardView viewCardMissingShortlistLayout = (MaterialCardView) rootView;

      id = R.id.view_card_missing_shortlist_title;
      TextView viewCardMissingShortlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardMissingShortlistTitle == null) {
        break missingId;
      }

      return new ViewCardMissingShortlistBinding((MaterialCardView) rootView,
          viewCardMissingShortlistBt, viewCardMissingShortlistDescription,
          viewCardMissingShortlistIv, viewCardMissingShortlistLayout, viewCardMissingShortlistTitle);
    }
    // Runs only after a break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
