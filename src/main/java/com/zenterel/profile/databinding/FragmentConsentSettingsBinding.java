/*
 * Gives typed access to the fragment_consent_settings layout: a SwitchMaterial toggle and a detail
 * TextView. inflate creates the tree, then bind finds both views by id and builds the binding. If
 * either view is absent, bind throws instead, naming that view's id. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenterel.profile.R;

public final class FragmentConsentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial fgConsentSettingsToggle;

  /**
   * The field spells cosent as its resource id fg_cosent_settings_tv_detail does, so a renamed id
   * would no longer match this lookup.
   */
  @NonNull
  public final TextView fgCosentSettingsTvDetail;

  private FragmentConsentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial fgConsentSettingsToggle, @NonNull TextView fgCosentSettingsTvDetail) {
    this.rootView = rootView;
    this.fgConsentSettingsToggle = fgConsentSettingsToggle;
    this.fgCosentSettingsTvDetail = fgCosentSettingsTvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call returns the layout root rather than parent because attachToRoot is false; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_consent_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The toggle is checked first, so when both views are missing, the message names
    // fg_consent_settings_toggle.
    missingId: {
      id = R.id.fg_consent_settings_toggle;
      SwitchMaterial fgConsentSettingsToggle = ViewBindings.findChildViewById(rootView, id);
      if (fgConsentSettingsToggle == null) {
        break missingId;
      }

      id = R.id.fg_cosent_settings_tv_detail;
      TextView fgCosentSettingsTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (fgCosentSettingsTvDetail == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentConsentSettingsBinding((ConstraintLayout) rootView, fgConsentSettingsToggle,
          fgCosentSettingsTvDetail);
    }
    // getResourceName turns the id that failed into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
