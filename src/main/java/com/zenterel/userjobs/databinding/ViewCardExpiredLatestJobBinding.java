/*
 * Wraps the inflated view_card_expired_latest_job layout in a holder with typed references to its
 * root and four required children, so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind, which fetches each child by id in a fixed
 * order and either builds the holder or throws naming the first id it could not find. The fields
 * are set once in the private constructor, so a holder stays tied to the one tree it was bound to.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.userjobs.R;

public final class ViewCardExpiredLatestJobBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by a child
   * lookup.
   */
  public final LinearLayout expiredJobsAlertContainer;

  public final TextView expiredJobsAlertSubtitle;

  public final TextView expiredJobsAlertTitle;

  public final ImageView fgHomeJobEmptyListIv;

  public final MaterialButton redirectToSearchButton;

  private ViewCardExpiredLatestJobBinding(LinearLayout rootView,
      LinearLayout expiredJobsAlertContainer, TextView expiredJobsAlertSubtitle,
      TextView expiredJobsAlertTitle, ImageView fgHomeJobEmptyListIv,
      MaterialButton redirectToSearchButton) {
    this.rootView = rootView;
    this.expiredJobsAlertContainer = expiredJobsAlertContainer;
    this.expiredJobsAlertSubtitle = expiredJobsAlertSubtitle;
    this.expiredJobsAlertTitle = expiredJobsAlertTitle;
    this.fgHomeJobEmptyListIv = fgHomeJobEmptyListIv;
    this.redirectToSearchButton = redirectToSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardExpiredLatestJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardExpiredLatestJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view; the add happens only below, when asked.
    View root = inflater.inflate(R.layout.view_card_expired_latest_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardExpiredLatestJobBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or this cast throws ClassCastException before any child is
    // looked up.
    LinearLayout expiredJobsAlertContainer = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // message below names that view; a missing title leaves id at R.id.expired_jobs_alert_title.
    missingId: {
      id = R.id.expired_jobs_alert_subtitle;
      TextView expiredJobsAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (expiredJobsAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.expired_jobs_alert_title;
      TextView expiredJobsAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiredJobsAlertTitle == null) {
        break missingId;
      }

      id = R.id.fg_home_job_empty_list_iv;
      ImageView fgHomeJobEmptyListIv = ViewBindings.findChildViewById(rootView, id);
      if (fgHomeJobEmptyListIv == null) {
        break missingId;
      }

      id = R.id.redirect_to_search_button;
      MaterialButton redirectToSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectToSearchButton == null) {
        break missingId;
      }

      return new ViewCardExpiredLatestJobBinding((LinearLayout) rootView,
          expiredJobsAlertContainer, expiredJobsAlertSubtitle, expiredJobsAlertTitle,
          fgHomeJobEmptyListIv, redirectToSearchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
