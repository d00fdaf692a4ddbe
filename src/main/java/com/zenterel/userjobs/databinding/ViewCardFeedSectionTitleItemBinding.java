/*
 * Binds the view_card_feed_section_title_item layout, whose root is a ConstraintLayout holding one
 * required title TextView. The inflate overloads create the tree and hand it to bind, which looks
 * up the title, casts the root, and returns a holder or throws naming the missing id.
 */
package com.zenterel.userjobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.userjobs.R;

public final class ViewCardFeedSectionTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedTitle;

  /**
   * Refers to the same ConstraintLayout as the root; bind fills it by casting rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout feedTitleContainer;

  private ViewCardFeedSectionTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedTitle, @NonNull ConstraintLayout feedTitleContainer) {
    this.rootView = rootView;
    this.feedTitle = feedTitle;
    this.feedTitleContainer = feedTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardFeedSectionTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardFeedSectionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; it gains the view only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_card_feed_section_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardFeedSectionTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only feed_title is looked up; if it is absent, break skips the cast and return and reaches
      // the throw with id set to R.id.feed_title.
      id = R.id.feed_title;
      TextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      // This cast runs after the lookup, so a missing title is reported first even when the root
      // is not a ConstraintLayout.
      ConstraintLayout feedTitleContainer = (ConstraintLayout) rootView;

      return new ViewCardFeedSectionTitleItemBinding((ConstraintLayout) rootView, feedTitle,
          feedTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
