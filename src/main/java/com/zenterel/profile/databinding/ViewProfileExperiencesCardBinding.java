/*
 * Binds the view_profile_experiences_card layout, keeping the root plus the TopicRedirectionView
 * child. inflate builds the tree and calls bind. bind resolves the child by id and throws a
 * NullPointerException naming that id if it is absent. profileEmptyCard is not a separate view but
 * the root itself, so it and getRoot() return the same object.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.TopicRedirectionView;

public final class ViewProfileExperiencesCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root: bind assigns rootView to both fields.
   */
  @NonNull
  public final ConstraintLayout profileEmptyCard;

  @NonNull
  public final TopicRedirectionView topicRedirection;

  private ViewProfileExperiencesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileEmptyCard,
      @NonNull TopicRedirectionView topicRedirection) {
    this.rootView = rootView;
    this.profileEmptyCard = profileEmptyCard;
    this.topicRedirection = topicRedirection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileExperiencesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileExperiencesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, so attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.view_profile_experiences_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileExperiencesCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken straight from the root, so it needs no id and cannot trigger the missing-view path.
      ConstraintLayout profileEmptyCard = (ConstraintLayout) rootView;

      id = R.id.topic_redirection;
      TopicRedirectionView topicRedirection = ViewBindings.findChildViewById(rootView, id);
      if (topicRedirection == null) {
        break missingId;
      }

      return new ViewProfileExperiencesCardBinding((ConstraintLayout) rootView, profileEmptyCard,
          topicRedirection);
    }
    // Only topic_redirection can be missing, so the message always ends in id/topic_redirection
    // when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
