/*
 * Binds the view_card_experience_item layout, whose root is a MaterialCardView, into typed fields
 * for seven text and image children plus the card itself. inflate inflates the layout and passes
 * the root to bind, or bind can be called on an existing root. bind looks up the children one by
 * one, stops at the first null and throws with that view's resource name. Only when every child is
 * found does it construct the binding. viewCardExperienceCv and getRoot both return the root card.
 */
package com.zenterel.experience.databinding;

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
import com.zenterel.experience.R;

public final class ViewCardExperienceItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView viewCardExperienceCompanyTv;

  /**
   * The same object as the private root, exposed as a public field. bind sets it by a cast, not by
   * an id lookup.
   */
  @NonNull
  public final MaterialCardView viewCardExperienceCv;

  @NonNull
  public final TextView viewCardExperienceDuration;

  @NonNull
  public final TextView viewCardExperienceLocation;

  @NonNull
  public final ImageView viewCardExperienceLogoIv;

  @NonNull
  public final TextView viewCardExperiencePositionTv;

  @NonNull
  public final ImageView viewCardExperienceSeeBt;

  @NonNull
  public final TextView viewCardExperienceTitle;

  /**
   * Private, and bind is the only caller; it passes rootView twice, once as the root and once as
   * viewCardExperienceCv.
   */
  private ViewCardExperienceItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView viewCardExperienceCompanyTv,
      @NonNull MaterialCardView viewCardExperienceCv, @NonNull TextView viewCardExperienceDuration,
      @NonNull TextView viewCardExperienceLocation, @NonNull ImageView viewCardExperienceLogoIv,
      @NonNull TextView viewCardExperiencePositionTv, @NonNull ImageView viewCardExperienceSeeBt,
      @NonNull TextView viewCardExperienceTitle) {
    this.rootView = rootView;
    this.viewCardExperienceCompanyTv = viewCardExperienceCompanyTv;
    this.viewCardExperienceCv = viewCardExperienceCv;
    this.viewCardExperienceDuration = viewCardExperienceDuration;
    this.viewCardExperienceLocation = viewCardExperienceLocation;
    this.viewCardExperienceLogoIv = viewCardExperienceLogoIv;
    this.viewCardExperiencePositionTv = viewCardExperiencePositionTv;
    this.viewCardExperienceSeeBt = viewCardExperienceSeeBt;
    this.viewCardExperienceTitle = viewCardExperienceTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardExperienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the card root itself while still taking
    // layout params from parent. The optional attach is done by addView afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_card_experience_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardExperienceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a null result the code after the labeled block
      // can name exactly that view. If duration and title were both missing, duration would be
      // reported.
      id = R.id.view_card_experience_company_tv;
      TextView viewCardExperienceCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardExperienceCompanyTv == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only descendants and could
      // never return the root card. A root that isn't a MaterialCardView throws ClassCastException
      // here.
      MaterialCardView viewCardExperienceCv = (MaterialCardView) rootView;

      id = R.id.view_card_experience_duration;
      TextView viewCardExperienceDuration = ViewBindings.findChildViewById(rootView, id);
      if (viewCardExperienceDuration == null) {
        break missingId;
      }

      id = R.id.view_card_experience_location;
      TextView viewCardExperienceLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewCardExperienceLocation == null) {
        break missingId;
      }

      id = R.id.view_card_experience_logo_iv;
      ImageView viewCardExperienceLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardExperienceLogoIv == null) {
        break missingId;
      }

      id = R.id.view_card_experience_position_tv;
      TextView viewCardExperiencePositionTv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardExperiencePositionTv == null) {
        break missingId;
      }

      id = R.id.view_card_experience_see_bt;
      ImageView viewCardExperienceSeeBt = ViewBindings.findChildViewById(rootView, id);
      if (viewCardExperienceSeeBt == null) {
        break missingId;
      }

      id = R.id.view_card_experience_title;
      TextView viewCardExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardExperienceTitle == null) {
        break missingId;
      }

      return new ViewCardExperienceItemBinding((MaterialCardView) rootView,
          viewCardExperienceCompanyTv, viewCardExperienceCv, viewCardExperienceDuration,
          viewCardExperienceLocation, viewCardExperienceLogoIv, viewCardExperiencePositionTv,
          viewCardExperienceSeeBt, viewCardExperienceTitle);
    }
    // getResourceName converts the stored id to its package:type/name string for the message. The
    // failure is thrown as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
