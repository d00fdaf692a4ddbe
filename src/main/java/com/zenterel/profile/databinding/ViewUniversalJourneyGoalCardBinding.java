/*
 * Binds a goal card layout whose root ConstraintLayout doubles as the goalView field, alongside an
 * icon, title and subtitle looked up by id. inflate builds the tree and bind checks the three
 * children, throwing a NullPointerException that names the first id not found.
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

import com.zenterel.profile.R;

public final class ViewUniversalJourneyGoalCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goalIcon;

  @NonNull
  public final TextView goalSubtitle;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final ConstraintLayout goalView;

  private ViewUniversalJourneyGoalCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goalIcon, @NonNull TextView goalSubtitle, @NonNull TextView goalTitle,
      @NonNull ConstraintLayout goalView) {
    this.rootView = rootView;
    this.goalIcon = goalIcon;
    this.goalSubtitle = goalSubtitle;
    this.goalTitle = goalTitle;
    this.goalView = goalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUniversalJourneyGoalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUniversalJourneyGoalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater so the inflated root is what comes back; parent, if non-null,
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.view_universal_journey_goal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUniversalJourneyGoalCardBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the error path with id set to the missing view's
    // id.
    missingId: {
      id = R.id.goal_icon;
      ImageView goalIcon = ViewBindings.findChildViewById(rootView, id);
      if (goalIcon == null) {
        break missingId;
      }

      id = R.id.goal_subtitle;
      TextView goalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (goalSubtitle == null) {
        break missingId;
      }

      id = R.id.goal_title;
      TextView goalTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalTitle == null) {
        break missingId;
      }

      // goalView needs no lookup: it is the root itself, so goalView and getRoot return the same
      // object, and a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout goalView = (ConstraintLayout) rootView;

      return new ViewUniversalJourneyGoalCardBinding((ConstraintLayout) rootView, goalIcon,
          goalSubtitle, goalTitle, goalView);
    }
    // Example: with goal_icon present and goal_subtitle absent, id is R.id.goal_subtitle when the
    // block exits, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
