/*
 * Binds the view_card_shortlist_item layout: a MaterialCardView root holding twelve required
 * children, among them a separator, a bottom ConstraintLayout, three ImageViews and seven
 * TextViews. Inflate builds the tree and hands it to bind, which fetches each child by id in a
 * fixed order, casts the root along the way, and passes everything to the private constructor. The
 * first lookup that returns null ends the sequence and throws with that id's resource name, so no
 * holder ever carries a null field. Each field is assigned once, so a holder stays tied to the
 * tree it was bound to.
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

import com.google.android.material.card.MaterialCardView;
import com.zenterel.userjobs.R;

public final class ViewCardShortlistItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout shortlistBottomCardLayout;

  @NonNull
  public final ImageView shortlistIcon;

  @NonNull
  public final TextView viewCardShortlistCompanyTv;

  @NonNull
  public final TextView viewCardShortlistExtraInfoTv;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final MaterialCardView viewCardShortlistItemLayout;

  @NonNull
  public final ImageView viewCardShortlistLogoIv;

  @NonNull
  public final TextView viewCardShortlistMessageDesc;

  @NonNull
  public final TextView viewCardShortlistMessageTitle;

  @NonNull
  public final TextView viewCardShortlistPositionTv;

  @NonNull
  public final ImageView viewCardShortlistSaveLayout;

  @NonNull
  public final TextView viewCardShortlistTitle;

  @NonNull
  public final TextView viewCardShortlistTvPublicationTime;

  /**
   * Takes fourteen views; bind passes them in this same order, so adding or reordering a field
   * means changing both places.
   */
  private ViewCardShortlistItemBinding(@NonNull MaterialCardView rootView,
      @NonNull View separator, @NonNull ConstraintLayout shortlistBottomCardLayout,
      @NonNull ImageView shortlistIcon, @NonNull TextView viewCardShortlistCompanyTv,
      @NonNull TextView viewCardShortlistExtraInfoTv,
      @NonNull MaterialCardView viewCardShortlistItemLayout,
      @NonNull ImageView viewCardShortlistLogoIv,
      @NonNull TextView viewCardShortlistMessageDesc,
      @NonNull TextView viewCardShortlistMessageTitle,
      @NonNull TextView viewCardShortlistPositionTv,
      @NonNull ImageView viewCardShortlistSaveLayout, @NonNull TextView viewCardShortlistTitle,
      @NonNull TextView viewCardShortlistTvPublicationTime) {
    this.rootView = rootView;
    this.separator = separator;
    this.shortlistBottomCardLayout = shortlistBottomCardLayout;
    this.shortlistIcon = shortlistIcon;
    this.viewCardShortlistCompanyTv = viewCardShortlistCompanyTv;
    this.viewCardShortlistExtraInfoTv = viewCardShortlistExtraInfoTv;
    this.viewCardShortlistItemLayout = viewCardShortlistItemLayout;
    this.viewCardShortlistLogoIv = viewCardShortlistLogoIv;
    this.viewCardShortlistMessageDesc = viewCardShortlistMessageDesc;
    this.viewCardShortlistMessageTitle = viewCardShortlistMessageTitle;
    this.viewCardShortlistPositionTv = viewCardShortlistPositionTv;
    this.viewCardShortlistSaveLayout = viewCardShortlistSaveLayout;
    this.viewCardShortlistTitle = viewCardShortlistTitle;
    this.viewCardShortlistTvPublicationTime = viewCardShortlistTvPublicationTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardShortlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardShortlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params only; the view is added to it below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_card_shortlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardShortlistItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null; if both the logo and the title were
    // missing, only R.id.view_card_shortlist_logo_iv would be reported, since it is checked first.
    missingId: {
      id = R.id.separator;
      // findChildViewById returns null when no view with this id is under the root, and its
      // generic result is cast to the declared type here, so a view of a different class under
      // this id throws ClassCastException rather than breaking out.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shortlist_bottom_card_layout;
      ConstraintLayout shortlistBottomCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortlistBottomCardLayout == null) {
        break missingId;
      }

      id = R.id.shortlist_icon;
      ImageView shortlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortlistIcon == null) {
        break missingId;
      }

      id = R.id.view_card_shortlist_company_tv;
      TextView viewCardShortlistCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlistCompanyTv == null) {
        break missingId;
      }

      id = R.id.view_card_shortlist_extra_info_tv;
      TextView viewCardShortlistExtraInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlistExtraInfoTv == null) {
        break missingId;
      }

      // If the root is not a MaterialCardView this throws ClassCastException, but only after the
      // five earlier lookups succeed, so a missing earlier child is reported instead.
      MaterialCardView viewCardShortlistItemLayout = (MaterialCardView) rootView;

      id = R.id.view_card_shortlist_logo_iv;
      ImageView viewCardShortlistLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlistLogoIv == null) {
        break missingId;
      }

      id = R.id.view_card_shortlist_message_desc;
      TextView viewCardShortlistMessageDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlistMessageDesc == null) {
        break missingId;
      }

      id = R.id.view_card_shortlist_message_title;
      TextView viewCardShortlistMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlistMessageTitle == null) {
        break missingId;
      }

      id = R.id.view_card_shortlist_position_tv;
      TextView viewCardShortlistPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlistPositionTv == null) {
        break missingId;
      }

      id = R.id.view_card_shortlist_save_layout;
      ImageView viewCardShortlistSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlistSaveLayout == null) {
        break missingId;
      }

      id = R.id.view_card_shortlist_title;
      TextView viewCardShortlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlistTitle == null) {
        break missingId;
      }

      id = R.id.view_card_shortlist_tv_publication_time;
      TextView viewCardShortlistTvPublicationTime = ViewBindings.findChildViewById(rootView, id);
      if (viewCardShortlistTvPublicationTime == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as viewCardShortlistItemLayout, so
      // both fields refer to the same card.
      return new ViewCardShortlistItemBinding((MaterialCardView) rootView, separator,
          shortlistBottomCardLayout, shortlistIcon, viewCardShortlistCompanyTv,
          viewCardShortlistExtraInfoTv, viewCardShortlistItemLayout, viewCardShortlistLogoIv,
          viewCardShortlistMessageDesc, viewCardShortlistMessageTitle, viewCardShortlistPositionTv,
          viewCardShortlistSaveLayout, viewCardShortlistTitle, viewCardShortlistTvPublicationTime);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
