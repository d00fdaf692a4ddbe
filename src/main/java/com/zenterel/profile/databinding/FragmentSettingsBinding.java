/*
 * Holds typed references to the settings layout: several text entries, a log-out button, a
 * LinearLayout container, and the root ConstraintLayout. The inflate overloads create the tree and
 * pass it to bind. bind checks each required child in turn and throws a NullPointerException
 * naming the first absent id. The root is exposed both through getRoot and as
 * fgSettingsConstraint.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Same object as fgSettingsConstraint, both being the view passed to bind, cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fgSettingsBtCookieSettings;

  @NonNull
  public final TextView fgSettingsBtDeleteAccount;

  @NonNull
  public final TextView fgSettingsCommunicationsBt;

  @NonNull
  public final TextView fgSettingsConfidentialityBt;

  @NonNull
  public final ConstraintLayout fgSettingsConstraint;

  @NonNull
  public final TextView fgSettingsContactBt;

  /**
   * Found by id below the root, so it can sit at any depth in the tree.
   */
  @NonNull
  public final LinearLayout fgSettingsContainer;

  @NonNull
  public final Button fgSettingsLogOutBt;

  @NonNull
  public final TextView fgSettingsTermsBt;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fgSettingsBtCookieSettings, @NonNull TextView fgSettingsBtDeleteAccount,
      @NonNull TextView fgSettingsCommunicationsBt, @NonNull TextView fgSettingsConfidentialityBt,
      @NonNull ConstraintLayout fgSettingsConstraint, @NonNull TextView fgSettingsContactBt,
      @NonNull LinearLayout fgSettingsContainer, @NonNull Button fgSettingsLogOutBt,
      @NonNull TextView fgSettingsTermsBt) {
    this.rootView = rootView;
    this.fgSettingsBtCookieSettings = fgSettingsBtCookieSettings;
    this.fgSettingsBtDeleteAccount = fgSettingsBtDeleteAccount;
    this.fgSettingsCommunicationsBt = fgSettingsCommunicationsBt;
    this.fgSettingsConfidentialityBt = fgSettingsConfidentialityBt;
    this.fgSettingsConstraint = fgSettingsConstraint;
    this.fgSettingsContactBt = fgSettingsContactBt;
    this.fgSettingsContainer = fgSettingsContainer;
    this.fgSettingsLogOutBt = fgSettingsLogOutBt;
    this.fgSettingsTermsBt = fgSettingsTermsBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater derive layout params from it while
    // leaving the root detached until the step below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so it can be reported.
    int id;
    // Every lookup sets id first, so a break leaves id naming the missing view. Only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.fg_settings_bt_cookie_settings;
      TextView fgSettingsBtCookieSettings = ViewBindings.findChildViewById(rootView, id);
      if (fgSettingsBtCookieSettings == null) {
        break missingId;
      }

      id = R.id.fg_settings_bt_delete_account;
      TextView fgSettingsBtDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (fgSettingsBtDeleteAccount == null) {
        break missingId;
      }

      id = R.id.fg_settings_communications_bt;
      TextView fgSettingsCommunicationsBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSettingsCommunicationsBt == null) {
        break missingId;
      }

      id = R.id.fg_settings_confidentiality_bt;
      TextView fgSettingsConfidentialityBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSettingsConfidentialityBt == null) {
        break missingId;
      }

      // The root cast comes after four lookups, so a missing text entry among those four is
      // reported before a wrong root type would throw ClassCastException.
      ConstraintLayout fgSettingsConstraint = (ConstraintLayout) rootView;

      id = R.id.fg_settings_contact_bt;
      TextView fgSettingsContactBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSettingsContactBt == null) {
        break missingId;
      }

      id = R.id.fg_settings_container;
      LinearLayout fgSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgSettingsContainer == null) {
        break missingId;
      }

      id = R.id.fg_settings_log_out_bt;
      Button fgSettingsLogOutBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSettingsLogOutBt == null) {
        break missingId;
      }

      id = R.id.fg_settings_terms_bt;
      TextView fgSettingsTermsBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSettingsTermsBt == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, fgSettingsBtCookieSettings,
          fgSettingsBtDeleteAccount, fgSettingsCommunicationsBt, fgSettingsConfidentialityBt,
          fgSettingsConstraint, fgSettingsContactBt, fgSettingsContainer, fgSettingsLogOutBt,
          fgSettingsTermsBt);
    }
    // A missing log-out button, for example, yields a message ending in
    // com.zenterel.profile:id/fg_settings_log_out_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
