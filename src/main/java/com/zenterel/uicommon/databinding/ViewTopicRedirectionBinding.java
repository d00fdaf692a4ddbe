/*
 * Binds a topic redirection row: an arrow image, a main image, a title and a subtitle, inflated
 * into a container the caller supplies. inflate attaches the content to the parent and binds that
 * parent, so the container becomes the root. bind resolves the four children in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. A binding is returned only
 * when all four views exist.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

import java.util.Objects;

/**
 * A view binding class for the file {@code view_topic_redirection.xml}.
 */
public final class ViewTopicRedirectionBinding implements ViewBinding {
  /**
   * The container that received the inflated content, not a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewTopicRedirectionIvArrow;

  @NonNull
  public final ImageView viewTopicRedirectionIvImage;

  @NonNull
  public final TextView viewTopicRedirectionTvSubtitle;

  @NonNull
  public final TextView viewTopicRedirectionTvTitle;

  private ViewTopicRedirectionBinding(@NonNull View rootView,
      @NonNull ImageView viewTopicRedirectionIvArrow,
      @NonNull ImageView viewTopicRedirectionIvImage,
      @NonNull TextView viewTopicRedirectionTvSubtitle,
      @NonNull TextView viewTopicRedirectionTvTitle) {
    this.rootView = rootView;
    this.viewTopicRedirectionIvArrow = viewTopicRedirectionIvArrow;
    this.viewTopicRedirectionIvImage = viewTopicRedirectionIvImage;
    this.viewTopicRedirectionTvSubtitle = viewTopicRedirectionTvSubtitle;
    this.viewTopicRedirectionTvTitle = viewTopicRedirectionTvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicRedirectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    // A non-null root in the two-argument inflate attaches the content to parent; the return value
    // is ignored.
    inflater.inflate(R.layout.view_topic_redirection, parent);
    // The parent serves as the root, so both the lookups and getRoot use the container.
    return bind(parent);
  }

  @NonNull
  public static ViewTopicRedirectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child, reported below.
    int id;
    missingId: {
      // Lookups run arrow, image, subtitle, then title; if the subtitle is missing, the title is
      // never checked.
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

      // All four arguments are non-null here, since any failed lookup would have left the labelled
      // block.
      return new ViewTopicRedirectionBinding(rootView, viewTopicRedirectionIvArrow,
          viewTopicRedirectionIvImage, viewTopicRedirectionTvSubtitle, viewTopicRedirectionTvTitle);
    }
    // id holds whichever id failed last, so its resource name identifies exactly which view the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
