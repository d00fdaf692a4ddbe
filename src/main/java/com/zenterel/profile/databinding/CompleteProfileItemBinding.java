/*
 * Binds one profile-completion card: a MaterialCardView root holding a ConstraintLayout with two
 * images and two texts. inflate builds the tree and passes it to bind. bind looks up five children
 * by id, reuses the root for the card field and builds one fixed holder.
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
import com.zenterel.profile.R;

/**
 * Holds the views of R.layout.complete_profile_item. bind looks every field up once and throws when one is missing.
 */
public final class CompleteProfileItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView. bind passes the root for both because findChildViewById searches only
   * the root's descendants and never returns the root itself.
   */
  @NonNull
  public final MaterialCardView completeProfileItemCv;

  @NonNull
  public final ConstraintLayout completeProfileItemLayout;

  @NonNull
  public final ImageView viewTopicRedirectionIvArrow;

  @NonNull
  public final ImageView viewTopicRedirectionIvImage;

  @NonNull
  public final TextView viewTopicRedirectionTvSubtitle;

  @NonNull
  public final TextView viewTopicRedirectionTvTitle;

  private CompleteProfileItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView completeProfileItemCv, @NonNull ConstraintLayout completeProfileItemLayout, @NonNull ImageView viewTopicRedirectionIvArrow, @NonNull ImageView viewTopicRedirectionIvImage, @NonNull TextView viewTopicRedirectionTvSubtitle, @NonNull TextView viewTopicRedirectionTvTitle) {
    this.rootView = rootView;
    this.completeProfileItemCv = completeProfileItemCv;
    this.completeProfileItemLayout = completeProfileItemLayout;
    this.viewTopicRedirectionIvArrow = viewTopicRedirectionIvArrow;
    this.viewTopicRedirectionIvImage = viewTopicRedirectionIvImage;
    this.viewTopicRedirectionTvSubtitle = viewTopicRedirectionTvSubtitle;
    this.viewTopicRedirectionTvTitle = viewTopicRedirectionTvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent layout params, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the card root rather than the parent. Attaching by hand then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.complete_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still naming that view, so the constructor is skipped.
    // For example, a layout lacking the arrow image passes the first lookup, then reports
    // view_topic_redirection_iv_arrow.
    missingId: {
      id = R.id.complete_profile_item_layout;
      ConstraintLayout completeProfileItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileItemLayout == null) {
        break missingId;
      }

      id = R.id.view_topic_redirection_iv_arrow;
      ImageView viewTopicRedirectionIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicRedirectionIvArrow == null) {
        break missingId;
      }

      id = R.id.view_topic_redirection_iv_image;
      ImageView viewTopicRedirectionIvImage = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicRedirectionIvImage == null) {
        break missingId;
      }

      id = R.id.view_topic_redirection_tv_subtitle;
      TextView viewTopicRedirectionTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicRedirectionTvSubtitle == null) {
        break missingId;
      }

      id = R.id.view_topic_redirection_tv_title;
      TextView viewTopicRedirectionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicRedirectionTvTitle == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView twice. A layout with another root type fails here
      // with a ClassCastException, after all five lookups have passed.
      return new CompleteProfileItemBinding((MaterialCardView) rootView, (MaterialCardView) rootView, completeProfileItemLayout, viewTopicRedirectionIvArrow, viewTopicRedirectionIvImage, viewTopicRedirectionTvSubtitle, viewTopicRedirectionTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
