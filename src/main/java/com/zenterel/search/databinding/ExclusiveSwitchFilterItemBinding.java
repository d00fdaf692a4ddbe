/*
 * Binds exclusive_switch_filter_item to typed fields. The layout is a ConstraintLayout with two
 * switch rows, each holding a switch, a title and a counter, plus a logo and a name text. inflate
 * hands the new root to bind, which can also be called on an existing view. bind takes the root by
 * cast, resolves eight children by ID and builds the binding only when every one is found,
 * throwing otherwise. The fields are final, so each binding keeps pointing at one hierarchy.
 */
package com.zenterel.search.databinding;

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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenterel.search.R;

public final class ExclusiveSwitchFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the root view carries this ID, and bind obtains it by cast rather
   * than by a child search.
   */
  @NonNull
  public final ConstraintLayout filterExclusiveSwitchFilterContent;

  @NonNull
  public final SwitchMaterial filterExclusivitySwitch;

  @NonNull
  public final TextView filterExclusivityTitle;

  @NonNull
  public final TextView filterExclusivityTvCounter;

  @NonNull
  public final SwitchMaterial filterPartnerSwitch;

  @NonNull
  public final TextView filterPartnerTitle;

  @NonNull
  public final TextView filterPartnerTvCounter;

  @NonNull
  public final ImageView schoolLogo;

  @NonNull
  public final TextView schoolName;

  private ExclusiveSwitchFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterExclusiveSwitchFilterContent,
      @NonNull SwitchMaterial filterExclusivitySwitch, @NonNull TextView filterExclusivityTitle,
      @NonNull TextView filterExclusivityTvCounter, @NonNull SwitchMaterial filterPartnerSwitch,
      @NonNull TextView filterPartnerTitle, @NonNull TextView filterPartnerTvCounter,
      @NonNull ImageView schoolLogo, @NonNull TextView schoolName) {
    this.rootView = rootView;
    this.filterExclusiveSwitchFilterContent = filterExclusiveSwitchFilterContent;
    this.filterExclusivitySwitch = filterExclusivitySwitch;
    this.filterExclusivityTitle = filterExclusivityTitle;
    this.filterExclusivityTvCounter = filterExclusivityTvCounter;
    this.filterPartnerSwitch = filterPartnerSwitch;
    this.filterPartnerTitle = filterPartnerTitle;
    this.filterPartnerTvCounter = filterPartnerTvCounter;
    this.schoolLogo = schoolLogo;
    this.schoolName = schoolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveSwitchFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveSwitchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is done by the addView
    // below so that bind receives the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.exclusive_switch_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveSwitchFilterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // child is checked.
      ConstraintLayout filterExclusiveSwitchFilterContent = (ConstraintLayout) rootView;

      id = R.id.filter_exclusivity_switch;
      // A view with this ID that is not a SwitchMaterial throws ClassCastException on assignment
      // instead of being treated as missing.
      SwitchMaterial filterExclusivitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterExclusivitySwitch == null) {
        break missingId;
      }

      id = R.id.filter_exclusivity_title;
      TextView filterExclusivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterExclusivityTitle == null) {
        break missingId;
      }

      id = R.id.filter_exclusivity_tv_counter;
      TextView filterExclusivityTvCounter = ViewBindings.findChildViewById(rootView, id);
      if (filterExclusivityTvCounter == null) {
        break missingId;
      }

      id = R.id.filter_partner_switch;
      SwitchMaterial filterPartnerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterPartnerSwitch == null) {
        break missingId;
      }

      id = R.id.filter_partner_title;
      TextView filterPartnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterPartnerTitle == null) {
        break missingId;
      }

      id = R.id.filter_partner_tv_counter;
      TextView filterPartnerTvCounter = ViewBindings.findChildViewById(rootView, id);
      if (filterPartnerTvCounter == null) {
        break missingId;
      }

      id = R.id.school_logo;
      ImageView schoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (schoolLogo == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      return new ExclusiveSwitchFilterItemBinding((ConstraintLayout) rootView,
          filterExclusiveSwitchFilterContent, filterExclusivitySwitch, filterExclusivityTitle,
          filterExclusivityTvCounter, filterPartnerSwitch, filterPartnerTitle, filterPartnerTvCounter,
          schoolLogo, schoolName);
    }
    // id is the ID of the first lookup that returned null, so a missing logo with all switch views
    // present gives a message naming school_logo; every break follows an assignment to id, which
    // Java needs here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
