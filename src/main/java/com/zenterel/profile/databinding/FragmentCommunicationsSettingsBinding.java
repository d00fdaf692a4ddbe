/*
 * Gives typed access to the fragment_communications_settings layout. Its direct views are an error
 * TextView and a child view bound through ViewJobAlertSwitchBinding. inflate creates the tree and
 * calls bind, which finds both children by id before handing the second to the nested binding's
 * own bind. A missing child throws with that child's resource name.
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

public final class FragmentCommunicationsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorView;

  /**
   * A nested binding that owns the views inside the job_alert_layout child, not a view itself.
   */
  @NonNull
  public final ViewJobAlertSwitchBinding jobAlertLayout;

  private FragmentCommunicationsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorView, @NonNull ViewJobAlertSwitchBinding jobAlertLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.jobAlertLayout = jobAlertLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunicationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunicationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this method gets the layout root; when attachToParent is
    // true, it is attached by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_communications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationsSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.job_alert_layout;
      // Looked up as a plain View, because only its presence is checked here; the child views
      // inside it are handled by the nested bind.
      View jobAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertLayout == null) {
        break missingId;
      }
      // Any failure inside the included layout comes from ViewJobAlertSwitchBinding.bind and is
      // not caught here.
      ViewJobAlertSwitchBinding binding_jobAlertLayout = ViewJobAlertSwitchBinding.bind(jobAlertLayout);

      return new FragmentCommunicationsSettingsBinding((ConstraintLayout) rootView, errorView,
          binding_jobAlertLayout);
    }
    // id names whichever of error_view or job_alert_layout was absent; error_view is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
