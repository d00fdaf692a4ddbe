/*
 * Binds the view_profile_shortlist_opt_card layout, exposing a switch, a card, a badge, two text
 * views and a nested section under a ConstraintLayout root. inflate builds the tree and calls
 * bind. bind takes cvShortlist from the root itself, then resolves the other six children in
 * order. The first child not found produces a NullPointerException naming its id, so a returned
 * binding has all fields set.
 */
package com.zenterel.profile.databinding;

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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenterel.profile.R;

public final class ViewProfileShortlistOptCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root, since bind assigns rootView to this field.
   */
  @NonNull
  public final ConstraintLayout cvShortlist;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final MaterialCardView profileShortlistCard;

  @NonNull
  public final ImageView shortlistBadge;

  @NonNull
  public final TextView shortlistExplanation;

  /**
   * A separate ConstraintLayout found inside the root, unlike cvShortlist.
   */
  @NonNull
  public final ConstraintLayout shortlistSection;

  @NonNull
  public final SwitchMaterial switchShortlist;

  private ViewProfileShortlistOptCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvShortlist, @NonNull TextView moreInfo,
      @NonNull MaterialCardView profileShortlistCard, @NonNull ImageView shortlistBadge,
      @NonNull TextView shortlistExplanation, @NonNull ConstraintLayout shortlistSection,
      @NonNull SwitchMaterial switchShortlist) {
    this.rootView = rootView;
    this.cvShortlist = cvShortlist;
    this.moreInfo = moreInfo;
    this.profileShortlistCard = profileShortlistCard;
    this.shortlistBadge = shortlistBadge;
    this.shortlistExplanation = shortlistExplanation;
    this.shortlistSection = shortlistSection;
    this.switchShortlist = switchShortlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileShortlistOptCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileShortlistOptCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.view_profile_shortlist_opt_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileShortlistOptCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Needs no lookup, so id is first set by the more_info step.
      ConstraintLayout cvShortlist = (ConstraintLayout) rootView;

      // Lookups follow field order, and each sets id before searching so the error names the first
      // absent child.
      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.profile_shortlist_card;
      MaterialCardView profileShortlistCard = ViewBindings.findChildViewById(rootView, id);
      if (profileShortlistCard == null) {
        break missingId;
      }

      id = R.id.shortlist_badge;
      ImageView shortlistBadge = ViewBindings.findChildViewById(rootView, id);
      if (shortlistBadge == null) {
        break missingId;
      }

      id = R.id.shortlist_explanation;
      TextView shortlistExplanation = ViewBindings.findChildViewById(rootView, id);
      if (shortlistExplanation == null) {
        break missingId;
      }

      id = R.id.shortlist_section;
      ConstraintLayout shortlistSection = ViewBindings.findChildViewById(rootView, id);
      if (shortlistSection == null) {
        break missingId;
      }

      id = R.id.switch_shortlist;
      SwitchMaterial switchShortlist = ViewBindings.findChildViewById(rootView, id);
      if (switchShortlist == null) {
        break missingId;
      }

      return new ViewProfileShortlistOptCardBinding((ConstraintLayout) rootView, cvShortlist,
          moreInfo, profileShortlistCard, shortlistBadge, shortlistExplanation, shortlistSection,
          switchShortlist);
    }
    // For example, if every child up to shortlist_section resolves but switch_shortlist does not,
    // id is R.id.switch_shortlist and the message ends in id/switch_shortlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
