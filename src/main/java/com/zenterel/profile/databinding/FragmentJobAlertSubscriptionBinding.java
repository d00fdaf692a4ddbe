/*
 * Binds the job-alert subscription layout: a confirm button, three text views, and two switch
 * rows, each exposed as a nested ViewJobAlertSwitchBinding. inflate builds the tree from the
 * layout resource and passes it to bind. bind looks up each child by id in a fixed order and wraps
 * each switch row's view in its own nested binding as soon as it finds it. The first missing child
 * stops the walk, and a NullPointerException reports it by resource name.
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

import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentJobAlertSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgJobAlertBtnConfirm;

  /**
   * A nested binding rather than a plain view: the row's inner views are reached through this
   * object, and the row view itself through its getRoot.
   */
  @NonNull
  public final ViewJobAlertSwitchBinding fgJobalertShortlistSubscriptionSwitchMatchCriteria;

  @NonNull
  public final ViewJobAlertSwitchBinding fgJobalertShortlistSubscriptionSwitchShortlisted;

  @NonNull
  public final TextView fgJobalertShortlistSubscriptionTvDescription;

  @NonNull
  public final TextView fgJobalertShortlistSubscriptionTvError;

  @NonNull
  public final TextView fgJobalertShortlistSubscriptionTvTitle;

  /**
   * Private so that only bind creates instances, after every lookup and nested bind has succeeded.
   */
  private FragmentJobAlertSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgJobAlertBtnConfirm,
      @NonNull ViewJobAlertSwitchBinding fgJobalertShortlistSubscriptionSwitchMatchCriteria,
      @NonNull ViewJobAlertSwitchBinding fgJobalertShortlistSubscriptionSwitchShortlisted,
      @NonNull TextView fgJobalertShortlistSubscriptionTvDescription,
      @NonNull TextView fgJobalertShortlistSubscriptionTvError,
      @NonNull TextView fgJobalertShortlistSubscriptionTvTitle) {
    this.rootView = rootView;
    this.fgJobAlertBtnConfirm = fgJobAlertBtnConfirm;
    this.fgJobalertShortlistSubscriptionSwitchMatchCriteria = fgJobalertShortlistSubscriptionSwitchMatchCriteria;
    this.fgJobalertShortlistSubscriptionSwitchShortlisted = fgJobalertShortlistSubscriptionSwitchShortlisted;
    this.fgJobalertShortlistSubscriptionTvDescription = fgJobalertShortlistSubscriptionTvDescription;
    this.fgJobalertShortlistSubscriptionTvError = fgJobalertShortlistSubscriptionTvError;
    this.fgJobalertShortlistSubscriptionTvTitle = fgJobalertShortlistSubscriptionTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobAlertSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds with no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobAlertSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_job_alert_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobAlertSubscriptionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the failure path after a break reports the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.fg_job_alert_btn_confirm;
      MainButtonView fgJobAlertBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgJobAlertBtnConfirm == null) {
        break missingId;
      }

      id = R.id.fg_jobalert_shortlist_subscription_switch_match_criteria;
      // Looked up as a plain View because only the row's root is needed here; the typed views
      // inside come from the nested bind call.
      View fgJobalertShortlistSubscriptionSwitchMatchCriteria = ViewBindings.findChildViewById(rootView, id);
      if (fgJobalertShortlistSubscriptionSwitchMatchCriteria == null) {
        break missingId;
      }
      // Wrapped right away, before the next lookup. The two rows share a binding type but each
      // gets its own instance covering only the subtree under its row view.
      ViewJobAlertSwitchBinding binding_fgJobalertShortlistSubscriptionSwitchMatchCriteria = ViewJobAlertSwitchBinding.bind(fgJobalertShortlistSubscriptionSwitchMatchCriteria);

      id = R.id.fg_jobalert_shortlist_subscription_switch_shortlisted;
      View fgJobalertShortlistSubscriptionSwitchShortlisted = ViewBindings.findChildViewById(rootView, id);
      if (fgJobalertShortlistSubscriptionSwitchShortlisted == null) {
        break missingId;
      }
      // Same binding type as the match-criteria row above, but a separate instance covering this
      // row's subtree.
      ViewJobAlertSwitchBinding binding_fgJobalertShortlistSubscriptionSwitchShortlisted = ViewJobAlertSwitchBinding.bind(fgJobalertShortlistSubscriptionSwitchShortlisted);

      id = R.id.fg_jobalert_shortlist_subscription_tv_description;
      TextView fgJobalertShortlistSubscriptionTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (fgJobalertShortlistSubscriptionTvDescription == null) {
        break missingId;
      }

      id = R.id.fg_jobalert_shortlist_subscription_tv_error;
      TextView fgJobalertShortlistSubscriptionTvError = ViewBindings.findChildViewById(rootView, id);
      if (fgJobalertShortlistSubscriptionTvError == null) {
        break missingId;
      }

      id = R.id.fg_jobalert_shortlist_subscription_tv_title;
      TextView fgJobalertShortlistSubscriptionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgJobalertShortlistSubscriptionTvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentJobAlertSubscriptionBinding((ConstraintLayout) rootView,
          fgJobAlertBtnConfirm, binding_fgJobalertShortlistSubscriptionSwitchMatchCriteria,
          binding_fgJobalertShortlistSubscriptionSwitchShortlisted,
          fgJobalertShortlistSubscriptionTvDescription, fgJobalertShortlistSubscriptionTvError,
          fgJobalertShortlistSubscriptionTvTitle);
    }
    // Reached only via a break; the message carries the name of the id, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
